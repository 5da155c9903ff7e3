package net.valvivo.foundation.armor;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.Nullable;

/**
 * A set of armour pieces with an optional bonus. Each piece is a list of alternative items;
 * wearing any one of them counts the piece as worn.
 *
 * @param nameKey          translation key of the set's name
 * @param pieces           the pieces, each a list of alternatives
 * @param bonusKey         translation key of the bonus text, or null for a set without a bonus
 * @param isTooltipVisible false hides the set block from item tooltips
 */
public record ArmorSet(String nameKey, List<List<Item>> pieces, @Nullable String bonusKey, boolean isTooltipVisible) {

    public int wornPieces(Player player) {
        return (int) pieces.stream().filter(piece -> Wearing.isWearingAny(player, piece)).count();
    }

    /**
     * The bonus is active only while every piece is worn.
     */
    public boolean isBonusActive(Player player) {
        return bonusKey != null && wornPieces(player) == pieces.size();
    }
}
