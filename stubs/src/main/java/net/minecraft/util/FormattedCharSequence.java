package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** Stand-in for Minecraft's FormattedCharSequence: styled text laid out for drawing. */
@FunctionalInterface
public interface FormattedCharSequence {
    FormattedCharSequence EMPTY = sink -> true;

    boolean accept(FormattedCharSink sink);

    static FormattedCharSequence forward(String text, Style style) {
        return sink -> {
            for (int i = 0; i < text.length(); ) {
                int codePoint = text.codePointAt(i);
                if (!sink.accept(i, style, codePoint)) return false;
                i += Character.charCount(codePoint);
            }
            return true;
        };
    }

    /** The text with a legacy colour code wherever the colour changes; the host prints this. */
    static String describe(FormattedCharSequence sequence) {
        StringBuilder out = new StringBuilder();
        Object[] color = new Object[1];
        sequence.accept((index, style, codePoint) -> {
            if (!java.util.Objects.equals(style.getColor(), color[0])) {
                out.append(style.getColor() == null ? "\u00a7r" : style.getColor().toString());
                color[0] = style.getColor();
            }
            out.appendCodePoint(codePoint);
            return true;
        });
        return out.toString();
    }
}
