package net.valvivo.foundation.tooltip;

/**
 * Border colours of the next info box. A provider marks them just before the box is drawn; the
 * box takes them once, and the one after gets the default border again.
 */
public final class TooltipBorder {
    public static final int DEFAULT_TOP = 0x505000FF;
    public static final int DEFAULT_BOTTOM = 0x5028007F;
    private static final int HOT_TOP = 0xF0FF5A1E;
    private static final int HOT_BOTTOM = 0xF0A0200A;
    private static int top = DEFAULT_TOP;
    private static int bottom = DEFAULT_BOTTOM;

    private TooltipBorder() {
    }

    /**
     * Colours the next border from top to bottom, both ARGB.
     */
    public static void mark(int topColor, int bottomColor) {
        top = topColor;
        bottom = bottomColor;
    }

    /**
     * The glowing border of something heated.
     */
    public static void markHot() {
        mark(HOT_TOP, HOT_BOTTOM);
    }

    /**
     * The marked colours, top and bottom, and a reset to the default.
     */
    public static int[] take() {
        int[] colors = {top, bottom};
        mark(DEFAULT_TOP, DEFAULT_BOTTOM);
        return colors;
    }
}
