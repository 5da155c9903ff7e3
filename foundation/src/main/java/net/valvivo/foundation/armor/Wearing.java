package net.valvivo.foundation.armor;

import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

/**
 * Checks on what a player has on.
 */
public final class Wearing {
    private Wearing() {
    }

    /**
     * True when any armour slot holds one of the items.
     */
    public static boolean isWearingAny(Player player, List<Item> items) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.isArmor() && items.contains(player.getItemBySlot(slot).getItem())) {
                return true;
            }
        }
        return false;
    }
}
