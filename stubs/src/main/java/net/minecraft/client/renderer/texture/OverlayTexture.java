package net.minecraft.client.renderer.texture;

/** Stand-in for Minecraft's OverlayTexture: the damage/white flash overlay coordinates. */
public final class OverlayTexture {
    public static final int NO_OVERLAY = 655360;

    private OverlayTexture() {
    }
}
