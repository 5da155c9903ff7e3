package net.valvivo.foundation.rarity;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * A custom item rarity: the colour an item's name takes and the GUI sprite that frames its
 * tooltip. A sprite missing from the GUI atlas means no frame.
 *
 * @param color         RGB colour of the name, e.g. 0xAA00FF
 * @param tooltipSprite GUI sprite drawn around the tooltip, e.g. "mymod:tooltip/epic"
 */
public record FoundationRarity(int color, ResourceLocation tooltipSprite) {

    /**
     * Returns a copy of the name in this rarity's colour; the given component is left unchanged.
     */
    public Component apply(Component name) {
        return name.copy().withColor(color);
    }
}
