package net.minecraft.client.renderer;

/** Stand-in for Minecraft's LightTexture: packed light values. */
public final class LightTexture {
    public static final int FULL_BRIGHT = 15728880;

    private LightTexture() {
    }
}
