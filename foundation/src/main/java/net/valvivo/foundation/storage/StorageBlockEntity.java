/*
 * Base block entity that keeps a fixed-size list of stacks, writes it to NBT, reads it back, and
 * sends it to clients whenever the entity is marked changed. Subclasses supply the block entity
 * type and choose the slot count. The list never grows or shrinks after construction.
 */
package net.valvivo.foundation.storage;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block that shows what it stores, one item stack per slot. Changes are saved and sent to
 * clients, which draw the stored items.
 */
public abstract class StorageBlockEntity extends BlockEntity {
    /**
     * Slots of an entity made without a size, such as one read back from disk by its type.
     */
    public static final int DEFAULT_SIZE = 4;

    private final NonNullList<ItemStack> inventory;

    protected StorageBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this(type, pos, state, DEFAULT_SIZE);
    }

    protected StorageBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int size) {
        super(type, pos, state);
        this.inventory = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    public NonNullList<ItemStack> getInventory() {
        return inventory;
    }

    @Override
    public void setChanged() {
        super.setChanged();
        // Only the server side triggers a block update, and that update is how watching clients
        // get getUpdatePacket with the new contents.
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Clearing first matters because loadAllItems fills only the slots present in the tag, so
        // a slot emptied since the last save would otherwise keep its old stack.
        inventory.clear();
        ContainerHelper.loadAllItems(tag, inventory, registries);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Passing true writes the Items list even when every slot is empty, so a client that loads
        // the tag afterwards clears its copy as well.
        ContainerHelper.saveAllItems(tag, inventory, true, registries);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }
}
