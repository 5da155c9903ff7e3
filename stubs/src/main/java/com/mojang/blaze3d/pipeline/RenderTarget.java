package com.mojang.blaze3d.pipeline;

/** Stand-in for Minecraft's RenderTarget: the frame buffer the level is drawn into, small here. */
public class RenderTarget {
    public final int width;
    public final int height;

    public RenderTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
