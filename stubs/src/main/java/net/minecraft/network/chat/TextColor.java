package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Stand-in for Minecraft's TextColor: an RGB text colour, named when it is a legacy one. */
public record TextColor(int value, ChatFormatting format) {
    public static TextColor fromRgb(int rgb) {
        for (ChatFormatting format : ChatFormatting.values()) {
            if (format.isColor() && format.getColor() == (rgb & 0xFFFFFF)) return new TextColor(rgb & 0xFFFFFF, format);
        }
        return new TextColor(rgb & 0xFFFFFF, null);
    }

    public static TextColor fromLegacyFormat(ChatFormatting format) {
        return format.isColor() ? new TextColor(format.getColor(), format) : null;
    }

    public int getValue() {
        return value;
    }

    /** The legacy code for a named colour, else "#RRGGBB". */
    @Override
    public String toString() {
        return format != null ? format.toString() : String.format("\u00a7#%06X", value);
    }
}
