package com.mojang.blaze3d.systems;

/** Stand-in for Minecraft's RenderSystem: there is no GPU, so blending is only remembered. */
public final class RenderSystem {
    private static boolean blend;

    private RenderSystem() {
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static boolean isBlendEnabled() {
        return blend;
    }
}
