package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stand-in for Minecraft's HopperBlockEntity: five slots; every 8 ticks it pushes one item into
 * the container it faces and pulls one from the container above, each through the facing side
 * the other container allows.
 */
public class HopperBlockEntity extends BlockEntity implements Container {
    private final NonNullList<ItemStack> items = NonNullList.withSize(5, ItemStack.EMPTY);
    private int cooldown;

    public HopperBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.HOPPER, pos, state);
    }

    /**
     * Containers are found only as block entities, and dropped items above are never picked up.
     * Vanilla also reaches container blocks such as the composter and container entities such as
     * chest minecarts.
     */
    public static void pushItemsTick(Level level, BlockPos pos, BlockState state, HopperBlockEntity hopper) {
        if (--hopper.cooldown > 0) return;
        Direction facing = state.getValue(HopperBlock.FACING);
        // This runs whatever the redstone state; vanilla skips a hopper whose ENABLED property is
        // false.
        boolean moved = level.getBlockEntity(pos.relative(facing)) instanceof Container target && hopper.eject(target, facing.getOpposite());
        moved |= level.getBlockEntity(pos.above()) instanceof Container source && hopper.suckIn(source);
        hopper.cooldown = moved ? 8 : 0;
        if (moved) hopper.setChanged();
    }

    private static int[] slots(Container container, Direction face) {
        if (container instanceof WorldlyContainer worldly) return worldly.getSlotsForFace(face);
        return java.util.stream.IntStream.range(0, container.getContainerSize()).toArray();
    }

    private boolean eject(Container target, Direction face) {
        for (ItemStack stack : items) {
            if (stack.isEmpty()) continue;
            ItemStack one = stack.copyWithCount(1);
            for (int slot : slots(target, face)) {
                if (!target.canPlaceItem(slot, one) || target instanceof WorldlyContainer worldly && !worldly.canPlaceItemThroughFace(slot, one, face)) continue;
                ItemStack present = target.getItem(slot);
                if (present.isEmpty()) {
                    // Vanilla also puts a target hopper that was empty on cooldown here; this stub
                    // does not.
                    target.setItem(slot, one);
                } else if (ItemStack.isSameItemSameComponents(present, one) && present.getCount() < Math.min(present.getMaxStackSize(), target.getMaxStackSize())) {
                    present.grow(1);
                } else {
                    continue;
                }
                stack.shrink(1);
                target.setChanged();
                return true;
            }
        }
        return false;
    }

    private boolean suckIn(Container source) {
        for (int slot : slots(source, Direction.DOWN)) {
            ItemStack stack = source.getItem(slot);
            if (stack.isEmpty() || source instanceof WorldlyContainer worldly && !worldly.canTakeItemThroughFace(slot, stack, Direction.DOWN)) continue;
            for (int own = 0; own < items.size(); own++) {
                ItemStack present = items.get(own);
                if (present.isEmpty() || ItemStack.isSameItemSameComponents(present, stack) && present.getCount() < present.getMaxStackSize()) {
                    ItemStack taken = source.removeItem(slot, 1);
                    if (taken.isEmpty()) return false;
                    if (present.isEmpty()) items.set(own, taken);
                    else present.grow(1);
                    source.setChanged();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        items.clear();
        ContainerHelper.loadAllItems(tag, items, registries);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        ContainerHelper.saveAllItems(tag, items, registries);
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return ContainerHelper.removeItem(items, slot, amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    @Override
    public boolean stillValid(Player player) {
        // Always true here; vanilla checks that the player is near enough to the block.
        return true;
    }

    @Override
    public void clearContent() {
        items.clear();
    }
}
