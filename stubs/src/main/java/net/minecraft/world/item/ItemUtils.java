package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's ItemUtils: swapping one item of a stack for a filled one. */
public final class ItemUtils {
    private ItemUtils() {
    }

    /** One of the empty stack becomes the filled one: in hand if it was the last, else into the inventory or dropped when it is full; creative keeps the empty one. */
    public static ItemStack createFilledResult(ItemStack emptyStack, Player player, ItemStack filledStack) {
        if (player.getAbilities().instabuild) return emptyStack;
        emptyStack.shrink(1);
        if (emptyStack.isEmpty()) return filledStack;
        if (!player.getInventory().add(filledStack)) player.drop(filledStack, false);
        return emptyStack;
    }
}
