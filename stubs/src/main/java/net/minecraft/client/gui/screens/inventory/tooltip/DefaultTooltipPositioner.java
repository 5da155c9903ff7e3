package net.minecraft.client.gui.screens.inventory.tooltip;

import org.joml.Vector2i;
import org.joml.Vector2ic;

/** Stand-in for Minecraft's DefaultTooltipPositioner: up and right of the mouse, flipped or pulled back at the screen's edges. */
public class DefaultTooltipPositioner implements ClientTooltipPositioner {
    public static final ClientTooltipPositioner INSTANCE = new DefaultTooltipPositioner();

    @Override
    public Vector2ic positionTooltip(int screenWidth, int screenHeight, int mouseX, int mouseY, int tooltipWidth, int tooltipHeight) {
        Vector2i position = new Vector2i(mouseX, mouseY).add(12, -12);
        positionTooltip(screenWidth, screenHeight, position, tooltipWidth, tooltipHeight);
        return position;
    }

    private void positionTooltip(int screenWidth, int screenHeight, Vector2i position, int tooltipWidth, int tooltipHeight) {
        if (position.x + tooltipWidth > screenWidth) position.x = Math.max(position.x - 24 - tooltipWidth, 4);
        int height = tooltipHeight + 3;
        if (position.y + height > screenHeight) position.y = screenHeight - height;
    }
}
