/*
 * Supplies default Container and WorldlyContainer behaviour over a single NonNullList from the
 * implementor, so slot reads, writes and removals all act directly on that list. Slot indexes are
 * handed to the list unchecked. Change notification goes through setChanged, which does nothing
 * unless overridden.
 */
package net.valvivo.foundation.util;

import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A container backed by one item list. Implementors only supply {@link #getItems()}; every slot is
 * open from every side unless they override the face checks.
 */
public interface ImplementedInventory extends WorldlyContainer {
    NonNullList<ItemStack> getItems();

    @Override
    default int getContainerSize() {
        return getItems().size();
    }

    @Override
    default boolean isEmpty() {
        return getItems().stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    default ItemStack getItem(int slot) {
        return getItems().get(slot);
    }

    @Override
    default ItemStack removeItem(int slot, int amount) {
        ItemStack result = ContainerHelper.removeItem(getItems(), slot, amount);
        // Only a removal that actually took something counts as a change, so removing from an
        // empty slot fires no setChanged.
        if (!result.isEmpty()) {
            setChanged();
        }
        return result;
    }

    @Override
    default ItemStack removeItemNoUpdate(int slot) {
        // Unlike removeItem, this empties the slot without calling setChanged.
        return ContainerHelper.takeItem(getItems(), slot);
    }

    @Override
    default void setItem(int slot, ItemStack stack) {
        getItems().set(slot, stack);
        // Never holds more than the stack allows.
        if (stack.getCount() > stack.getMaxStackSize()) {
            // Trimming after the store still takes effect because the list holds this same stack
            // object; a stack of 70 of a 64-max item becomes 64.
            stack.setCount(stack.getMaxStackSize());
        }
        setChanged();
    }

    @Override
    default void clearContent() {
        getItems().clear();
    }

    @Override
    default void setChanged() {
    }

    @Override
    default boolean stillValid(Player player) {
        return true;
    }

    @Override
    default int[] getSlotsForFace(Direction side) {
        // Lists every index from 0 to size-1, so a 3-slot inventory exposes {0, 1, 2} on every
        // face.
        int[] slots = new int[getItems().size()];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = i;
        }
        return slots;
    }

    @Override
    default boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction direction) {
        return canPlaceItem(slot, stack);
    }

    @Override
    default boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction direction) {
        return true;
    }
}
