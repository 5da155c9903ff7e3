package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's RenderType: how a batch of quads is drawn, known by name. */
public record RenderType(String name) {
    /**
     * A new record on every call, unlike Minecraft's one shared constant; equal names still
     * compare equal.
     */
    public static RenderType cutout() {
        return new RenderType("cutout");
    }

    public static RenderType entityCutout(ResourceLocation texture) {
        return new RenderType("entity_cutout[" + texture + "]");
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull[" + texture + "]");
    }

    public static RenderType entityTranslucent(ResourceLocation texture) {
        return new RenderType("entity_translucent[" + texture + "]");
    }

    @Override
    public String toString() {
        return name;
    }
}
