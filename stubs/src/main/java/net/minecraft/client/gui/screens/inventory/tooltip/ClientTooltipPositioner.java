package net.minecraft.client.gui.screens.inventory.tooltip;

import org.joml.Vector2ic;

/** Stand-in for Minecraft's ClientTooltipPositioner: where a tooltip box goes. */
public interface ClientTooltipPositioner {
    Vector2ic positionTooltip(int screenWidth, int screenHeight, int mouseX, int mouseY, int tooltipWidth, int tooltipHeight);
}
