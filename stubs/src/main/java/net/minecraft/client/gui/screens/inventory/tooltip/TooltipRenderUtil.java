package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.GuiGraphics;

/** Stand-in for Minecraft's TooltipRenderUtil: the tooltip's dark box and border. */
public final class TooltipRenderUtil {
    private TooltipRenderUtil() {
    }

    public static void renderTooltipBackground(GuiGraphics graphics, int x, int y, int width, int height, int z) {
        graphics.record("tooltip background at " + x + "," + y + " " + width + "x" + height);
    }
}
