package net.valvivo.foundation.overlay;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * One part of the block-info HUD: a heading line, then either item icons in rows or an image.
 *
 * @param perRow      icons per row before the next row starts
 * @param decorations true draws the stack counts on the icons
 */
public record InfoSection(Component heading, List<ItemStack> items, int perRow, @Nullable ResourceLocation image, int imageSize, boolean decorations) {
    private static final int LINE = 10;
    private static final int ICON = 18;

    public static InfoSection title(Component heading) {
        return new InfoSection(heading, List.of(), 1, null, 0, false);
    }

    public static InfoSection icons(Component heading, List<ItemStack> items, int perRow) {
        return new InfoSection(heading, List.copyOf(items), Math.max(1, perRow), null, 0, false);
    }

    /**
     * A heading with a square texture below it, e.g. "mymod:textures/gui/icon.png".
     */
    public static InfoSection image(Component heading, ResourceLocation image, int size) {
        return new InfoSection(heading, List.of(), 1, image, size, false);
    }

    public InfoSection withDecorations() {
        return new InfoSection(heading, items, perRow, image, imageSize, true);
    }

    private int rows() {
        return (items.size() + perRow - 1) / perRow;
    }

    public int width(Font font) {
        return Math.max(font.width(heading), Math.max(Math.min(items.size(), perRow) * ICON, imageSize));
    }

    public int height() {
        return LINE + rows() * ICON + imageSize;
    }

    public void render(GuiGraphics graphics, Font font, int x, int y) {
        graphics.drawString(font, heading, x, y, 0xFFFFFF);
        for (int i = 0; i < items.size(); i++) {
            int itemX = x + i % perRow * ICON;
            int itemY = y + LINE + i / perRow * ICON;
            graphics.renderItem(items.get(i), itemX, itemY);
            if (decorations) {
                graphics.renderItemDecorations(font, items.get(i), itemX, itemY);
            }
        }
        if (image != null) {
            graphics.blit(image, x, y + LINE, imageSize, imageSize, 0, 0, imageSize, imageSize, imageSize, imageSize);
        }
    }
}
