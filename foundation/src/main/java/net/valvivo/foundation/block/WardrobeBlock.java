/*
 * A two-block-tall wardrobe that stores one armor piece per equipment slot and opens and closes as
 * a single unit. Only the lower half owns a WardrobeBlockEntity, and each interaction first
 * resolves the lower position through basePos, so clicks on either half act on the same inventory.
 * Placement checks that there is room for the upper half, and method_9567 then places that upper
 * half with the same facing. Clicking with armor swaps it into its slot, a sneaking click that
 * isn't an armor swap takes pieces back, a plain click toggles OPEN on both halves, and breaking
 * either half drops the stored armor and clears the partner half.
 */
package net.valvivo.foundation.block;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_9062;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WardrobeBlock extends class_2383 implements class_2343 {
    public static final MapCodec<WardrobeBlock> CODEC = method_54094(properties ->
            new WardrobeBlock(properties, () -> null)
    );

    public static final class_2746 OPEN = class_2741.field_12537;
    public static final class_2754<class_2756> HALF = class_2741.field_12533;

    // Four corner feet below the cabinet body.
    private static final class_265 LOWER_SHAPE = class_259.method_17786(
            class_2248.method_9541(0, 0, 0, 4, 2, 4),
            class_2248.method_9541(12, 0, 0, 16, 2, 4),
            class_2248.method_9541(0, 0, 12, 4, 2, 16),
            class_2248.method_9541(12, 0, 12, 16, 2, 16),
            class_2248.method_9541(0, 2, 0, 16, 16, 16)
    );

    /**
     * Read only when a lower half creates its block entity, so the type is resolved at that point
     * rather than when the block is constructed.
     */
    private final Supplier<? extends class_2591<? extends WardrobeBlockEntity>> blockEntityType;

    public WardrobeBlock(class_4970.class_2251 properties, Supplier<? extends class_2591<? extends WardrobeBlockEntity>> blockEntityType) {
        super(properties);
        this.blockEntityType = blockEntityType;
        // The default state faces north, is closed and is the lower half; placement in method_9605
        // starts from it and overrides only the facing.
        this.method_9590(this.field_10647.method_11664().method_11657(field_11177, class_2350.field_11043).method_11657(OPEN, false).method_11657(HALF, class_2756.field_12607));
    }

    @Override
    protected @NotNull MapCodec<? extends WardrobeBlock> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.@NotNull class_2690<class_2248, class_2680> builder) {
        // All three properties must be registered here, or the method_11657 calls that set them in
        // the constructor and elsewhere would fail for an unknown property.
        builder.method_11667(field_11177, OPEN, HALF);
    }

    @Override
    public @Nullable class_2680 method_9605(@NotNull class_1750 context) {
        class_2338 pos = context.method_8037();
        class_1937 level = context.method_8045();
        // Returning null cancels placement. The upper half goes at y+1, so a position within one
        // block of the level's top limit is refused: with a limit of 320, y=319 is rejected and
        // y=318 is accepted. The block above must also be replaceable in this placement context.
        if (pos.method_10264() >= level.method_31600() - 1) return null;
        if (!level.method_8320(pos.method_10084()).method_26166(context)) return null;
        // The front faces back toward the placing player, because the facing is the opposite of
        // the player's horizontal look direction.
        return this.method_9564().method_11657(field_11177, context.method_8042().method_10153());
    }

    @Override
    public void method_9567(@NotNull class_1937 level, @NotNull class_2338 pos, @NotNull class_2680 state, @Nullable class_1309 placer, @NotNull class_1799 stack) {
        // Writes the upper half directly above, copying facing and OPEN from the placed state so
        // the two halves start in step.
        level.method_8652(pos.method_10084(), state.method_11657(HALF, class_2756.field_12609), 3);
    }

    // Breaking either half drops the shelved armor
    // and removes the other half without spawning a duplicate block.
    @Override
    public @NotNull class_2680 method_9576(@NotNull class_1937 level, @NotNull class_2338 pos, @NotNull class_2680 state, @NotNull class_1657 player) {
        // Only the server drops items and removes the partner half; the client just runs the base
        // behaviour.
        if (!level.field_9236) {
            class_2756 half = state.method_11654(HALF);
            // The inventory lives only on the lower half, so breaking the upper half looks one
            // block down.
            class_2338 lowerPos = half == class_2756.field_12607 ? pos : pos.method_10074();
            if (level.method_8321(lowerPos) instanceof WardrobeBlockEntity wardrobe) {
                for (int i = 0; i < wardrobe.getInventory().size(); i++) {
                    class_1799 stored = wardrobe.method_5438(i);
                    if (!stored.method_7960()) {
                        // Each non-empty slot drops a copy at the lower position and is then
                        // emptied, so nothing stays stored once the items are out.
                        class_2248.method_9577(level, lowerPos, stored.method_7972());
                        wardrobe.setStack(i, class_1799.field_8037);
                    }
                }
            }

            class_2338 otherPos = half == class_2756.field_12607 ? pos.method_10084() : pos.method_10074();
            class_2680 otherState = level.method_8320(otherPos);
            // The partner is removed only if it is still this block with the opposite half, so a
            // neighbour that doesn't match or has already been replaced is left alone; a world
            // event carrying the partner's state is then sent at its position.
            if (otherState.method_27852(this) && otherState.method_11654(HALF) != half) {
                level.method_8652(otherPos, class_2246.field_10124.method_9564(), 35);
                level.method_8444(player, 2001, otherPos, method_9507(otherState));
            }
        }
        return super.method_9576(level, pos, state, player);
    }

    @Override
    protected @NotNull class_1269 method_55766(@NotNull class_2680 state, @NotNull class_1937 level, @NotNull class_2338 pos, @NotNull class_1657 player, class_3965 hit) {
        // On the client the click is reported as handled without changing anything, and the server
        // does the work.
        if (level.field_9236) return class_1269.field_5812;
        class_2338 basePos = basePos(state, pos);
        // Passes when the lower half has no wardrobe entity.
        if (!(level.method_8321(basePos) instanceof WardrobeBlockEntity wardrobe)) return class_1269.field_5811;

        // Sneaking returns one piece per click: the first non-empty slot in head, chest, legs,
        // feet order, popped out of the wardrobe when the inventory is full. It passes if all
        // slots are empty.
        if (player.method_5715()) {
            for (int i = 0; i < wardrobe.getInventory().size(); i++) {
                class_1799 stored = wardrobe.method_5438(i);
                if (!stored.method_7960()) {
                    class_1799 taken = stored.method_7972();
                    if (!player.method_7270(taken)) class_2248.method_9577(level, basePos, taken);
                    wardrobe.setStack(i, class_1799.field_8037);
                    return class_1269.field_21466;
                }
            }
            return class_1269.field_5811;
        }

        // A plain click toggles the door state on both halves, whatever the inventory holds.
        toggleOpen(level, basePos);
        return class_1269.field_21466;
    }

    @Override
    protected @NotNull class_9062 method_55765(@NotNull class_1799 stack, @NotNull class_2680 state, @NotNull class_1937 level, @NotNull class_2338 pos, @NotNull class_1657 player, @NotNull class_1268 hand, @NotNull class_3965 hit) {
        // Non-armor items, and armor whose equipment slot has no wardrobe slot, defer to the
        // default interaction, so the no-item handler above still runs and a sneak-take or toggle
        // happens.
        if (!(stack.method_7909() instanceof class_1738 armor)) return class_9062.field_47731;
        int slot = WardrobeBlockEntity.slotFor(armor.method_7685());
        if (slot < 0) return class_9062.field_47731;
        // The client reports success once the item is known to fit and leaves the swap to the
        // server.
        if (level.field_9236) return class_9062.field_47728;

        class_2338 basePos = basePos(state, pos);
        if (!(level.method_8321(basePos) instanceof WardrobeBlockEntity wardrobe)) return class_9062.field_47731;

        // Swap: one item from the held stack goes in, and any piece already in that slot goes back
        // to the player, or pops out of the wardrobe when the inventory is full.
        class_1799 existing = wardrobe.method_5438(slot);
        // Exactly one item moves in. For example, a held stack of 2 leaves 1 in hand and 1 in the
        // slot, while the piece that was shelved before goes to the player.
        wardrobe.setStack(slot, stack.method_46651(1));
        stack.method_7934(1);
        if (!existing.method_7960() && !player.method_7270(existing)) {
            class_2248.method_9577(level, basePos, existing);
        }
        return class_9062.field_47729;
    }

    private static class_2338 basePos(class_2680 state, class_2338 pos) {
        // Maps either half to the lower position, which is where the block entity is.
        return state.method_11654(HALF) == class_2756.field_12609 ? pos.method_10074() : pos;
    }

    private void toggleOpen(class_1937 level, class_2338 basePos) {
        class_2680 state = level.method_8320(basePos);
        // Does nothing if the lower position no longer holds this block.
        if (!state.method_27852(this)) return;
        boolean open = !state.method_11654(OPEN);
        level.method_8652(basePos, state.method_11657(OPEN, open), 3);

        // The upper half is set to the lower half's new value rather than flipped on its own, so
        // halves that drifted out of step are brought back together.
        class_2680 upper = level.method_8320(basePos.method_10084());
        if (upper.method_27852(this)) {
            level.method_8652(basePos.method_10084(), upper.method_11657(OPEN, open), 3);
        }

        // The open or close sound plays at the lower half with no excluded player, so the player
        // who clicked hears it too.
        level.method_8396(null, basePos,
                open ? class_3417.field_14664 : class_3417.field_14541,
                class_3419.field_15245, 1.0F, 1.0F);
    }

    @Override
    protected @NotNull class_2680 method_9598(@NotNull class_2680 state, class_2470 rotation) {
        // Rotation changes only the facing; OPEN and HALF carry over unchanged.
        return state.method_11657(field_11177, rotation.method_10503(state.method_11654(field_11177)));
    }

    @Override
    protected @NotNull class_2680 method_9569(@NotNull class_2680 state, class_2415 mirror) {
        // Mirroring is applied as a rotation of the whole state, using the rotation the mirror
        // gives for the current facing.
        return state.method_26186(mirror.method_10345(state.method_11654(field_11177)));
    }

    @Override
    protected boolean method_9526(@NotNull class_2680 state) {
        return true;
    }

    @Override
    protected @NotNull class_265 method_9530(@NotNull class_2680 state, @NotNull class_1922 level, @NotNull class_2338 pos, @NotNull class_3726 context) {
        // The upper half is a full block; the lower half is the body on its four feet.
        return state.method_11654(HALF) == class_2756.field_12609 ? class_259.method_1077() : LOWER_SHAPE;
    }

    @Override
    public @Nullable class_2586 method_10123(@NotNull class_2338 pos, @NotNull class_2680 state) {
        // Only the lower half gets a block entity; the upper half returns null, which is why all
        // inventory access goes through basePos.
        return state.method_11654(HALF) == class_2756.field_12607 ? blockEntityType.get().method_11032(pos, state) : null;
    }
}
