/*
 * Holds the four armor slots for the lower half of a WardrobeBlock and keeps clients in sync with
 * the server. Writes go through setStack, which stores a copy and calls method_5431. On the server
 * that call also sends a block update, and getUpdatePacket and method_16887 carry the full saved
 * data, so the client's copy of the slots is refreshed.
 */
package net.valvivo.foundation.block;

import net.minecraft.class_1262;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3829;
import net.minecraft.class_7225;
import net.valvivo.foundation.util.ImplementedInventory;

import org.jetbrains.annotations.NotNull;

public class WardrobeBlockEntity extends class_2586 implements class_3829, ImplementedInventory {
    public static final int SLOT_HEAD = 0;
    public static final int SLOT_CHEST = 1;
    public static final int SLOT_LEGS = 2;
    public static final int SLOT_FEET = 3;

    /**
     * The inventory has a fixed four slots, indexed by the SLOT_ constants; an empty slot holds
     * the empty stack, not null.
     */
    private final class_2371<class_1799> inventory = class_2371.method_10213(4, class_1799.field_8037);

    public WardrobeBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    public static int slotFor(class_1304 slot) {
        return switch (slot) {
            case field_6169 -> SLOT_HEAD;
            case field_6174 -> SLOT_CHEST;
            case field_6172 -> SLOT_LEGS;
            case field_6166 -> SLOT_FEET;
            // Returns -1 for any other equipment slot, such as the hands; callers treat a negative
            // index as meaning there is no wardrobe slot.
            default -> -1;
        };
    }

    @Override
    public class_1799 method_5438(int slot) {
        return inventory.get(slot);
    }

    public void setStack(int slot, class_1799 stack) {
        // Stores a copy, so later changes to the caller's stack don't alter the shelved item.
        inventory.set(slot, stack.method_7972());
        method_5431();
    }

    public class_2371<class_1799> getInventory() {
        return inventory;
    }

    @Override
    public void method_5431() {
        super.method_5431();
        if (field_11863 != null && !field_11863.field_9236) {
            // Sends a block update on the server only, with the same old and new state, so
            // listeners and clients are told to refresh this block entity's data.
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11014(tag, provider);
        // The slots are cleared first so that any slot missing from the tag ends up empty instead
        // of keeping a stale item.
        inventory.clear();
        class_1262.method_5429(tag, inventory, provider);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11007(tag, provider);
        class_1262.method_5427(tag, inventory, true, provider);
    }

    @Override
    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    @Override
    public @NotNull class_2487 method_16887(class_7225.class_7874 provider) {
        // The initial chunk data is the same full data that a save writes, so a client that loads
        // the chunk sees the shelved armor.
        return method_38244(provider);
    }

    @Override
    public void method_5448() {
        // Empties the slots without calling method_5431, so no update is sent from here.
        inventory.clear();
    }

    @Override
    public class_2371<class_1799> getItems() {
        return getInventory();
    }
}
