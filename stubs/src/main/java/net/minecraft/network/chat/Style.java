package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Stand-in for Minecraft's Style: colour, bold and italic; unset parts are inherited from the parent. */
public record Style(TextColor color, Boolean bold, Boolean italic, ClickEvent clickEvent) {
    /**
     * Only colour, bold, italic and click action exist here, fewer than in vanilla's Style.
     */
    public static final Style EMPTY = new Style(null, null, null, null);

    public TextColor getColor() {
        return color;
    }

    public boolean isBold() {
        return Boolean.TRUE.equals(bold);
    }

    public boolean isItalic() {
        return Boolean.TRUE.equals(italic);
    }

    public ClickEvent getClickEvent() {
        return clickEvent;
    }

    public Style withColor(TextColor next) {
        return new Style(next, bold, italic, clickEvent);
    }

    public Style withColor(ChatFormatting format) {
        return withColor(TextColor.fromLegacyFormat(format));
    }

    public Style withColor(int rgb) {
        return withColor(TextColor.fromRgb(rgb));
    }

    public Style withBold(Boolean next) {
        return new Style(color, next, italic, clickEvent);
    }

    public Style withItalic(Boolean next) {
        return new Style(color, bold, next, clickEvent);
    }

    public Style withClickEvent(ClickEvent next) {
        return new Style(color, bold, italic, next);
    }

    public Style applyFormat(ChatFormatting format) {
        return switch (format) {
            case BOLD -> withBold(true);
            case ITALIC -> withItalic(true);
            case RESET -> EMPTY;
            default -> format.isColor() ? withColor(format) : this;
        };
    }

    /** This style over the parent's: what this leaves unset comes from the parent. */
    public Style applyTo(Style parent) {
        return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic, clickEvent != null ? clickEvent : parent.clickEvent);
    }
}
