/*
 * Builds the first row of a framed rarity tooltip. The hovered stack is drawn as an icon at the
 * left and the original title component is drawn after it. Width and text drawing go to the
 * wrapped title, shifted right by the icon size plus the gap.
 */
package net.valvivo.foundation.rarity;

import net.minecraft.class_1799;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4597;
import net.minecraft.class_5684;

import org.joml.Matrix4f;

public final class RarityTitleTooltip implements class_5684 {
    private static final int HEIGHT = 20;
    // The item icon sits at the left of the row; the title text follows after a small gap.
    private static final int ICON_SIZE = 16;
    private static final int GAP = 4;
    private static final int ICON_Y = 1;
    private static final int TEXT_Y = 5;

    private final class_1799 stack;
    private final class_5684 title;

    public RarityTitleTooltip(class_1799 stack, class_5684 title) {
        this.stack = stack;
        this.title = title;
    }

    public int method_32661() {
        return HEIGHT;
    }

    @Override
    public int method_32664(class_327 font) {
        // A title 50 wide gives a row width of 16 + 4 + 50 = 70.
        return ICON_SIZE + GAP + title.method_32664(font);
    }

    @Override
    public void method_32665(class_327 font, int x, int y, Matrix4f matrix, class_4597.class_4598 source) {
        // The text starts 5 below the row top inside the 20-high row, to the right of the icon.
        title.method_32665(font, x + ICON_SIZE + GAP, y + TEXT_Y, matrix, source);
    }

    public void method_32666(class_327 font, int x, int y, class_332 graphics) {
        // The icon is drawn 1 below the row top, at the row's left edge.
        graphics.method_51427(stack, x, y + ICON_Y);
    }
}
