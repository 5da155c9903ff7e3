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

    public int width(FormattedCharSequence text) {
        int[] count = new int[1];
        text.accept((index, style, codePoint) -> ++count[0] > 0);
        return count[0] * GLYPH_WIDTH;
    }
}
