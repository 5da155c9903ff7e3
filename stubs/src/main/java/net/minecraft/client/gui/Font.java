package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/** Stand-in for Minecraft's Font: 9 pixels a line, every glyph 6 pixels wide (5 and a gap). */
public class Font {
    public static final int GLYPH_WIDTH = 6;
    public final int lineHeight = 9;

    public int width(String text) {
        return text.codePointCount(0, text.length()) * GLYPH_WIDTH;
    }

    public int width(Component text) {
        return width(text.getString());
    }

    /** Text in the world, recorded with its colour and light. */
    public float drawInBatch(String text, float x, float y, int color, boolean dropShadow, org.joml.Matrix4f pose, net.minecraft.client.renderer.MultiBufferSource buffers,
            DisplayMode mode, int backgroundColor, int light) {
        net.minecraft.client.renderer.MultiBufferSource.BufferSource.record(buffers.getBuffer(net.minecraft.client.renderer.RenderType.cutout()), pose, x, y,
                String.format("text \"%s\" #%06X light %d", text, color & 0xFFFFFF, light));
        return x + width(text);
    }

    /** Glowing text in the world, drawn with an outline of the other colour. */
    public void drawInBatch8xOutline(FormattedCharSequence text, float x, float y, int color, int outlineColor, org.joml.Matrix4f pose,
            net.minecraft.client.renderer.MultiBufferSource buffers, int light) {
        net.minecraft.client.renderer.MultiBufferSource.BufferSource.record(buffers.getBuffer(net.minecraft.client.renderer.RenderType.cutout()), pose, x, y,
                String.format("glowing text \"%s\" #%06X outline #%06X light %d", FormattedCharSequence.describe(text), color & 0xFFFFFF, outlineColor & 0xFFFFFF, light));
    }

    /** Stand-in for Font.DisplayMode: how text in the world sits against what is behind it. */
    public enum DisplayMode {
        NORMAL,
        POLYGON_OFFSET
    }

    public int width(FormattedCharSequence text) {
        int[] count = new int[1];
        text.accept((index, style, codePoint) -> ++count[0] > 0);
        return count[0] * GLYPH_WIDTH;
    }
}
