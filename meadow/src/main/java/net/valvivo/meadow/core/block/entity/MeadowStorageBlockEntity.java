/*
 * Binds the shared StorageBlockEntity to this mod's STORAGE_ENTITY type. getItems returns the base
 * class's inventory list, so ImplementedInventory works on the same slots as the storage logic.
 */
package net.valvivo.meadow.core.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.valvivo.foundation.storage.StorageBlockEntity;
import net.valvivo.foundation.util.ImplementedInventory;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;

public class MeadowStorageBlockEntity extends StorageBlockEntity implements ImplementedInventory {
    public MeadowStorageBlockEntity(BlockPos pos, BlockState state) {
        super(EntityTypeRegistry.STORAGE_ENTITY.get(), pos, state);
    }

    /**
     * Passes a slot count through to the base class, in place of its default size.
     */
    public MeadowStorageBlockEntity(BlockPos pos, BlockState state, int size) {
        super(EntityTypeRegistry.STORAGE_ENTITY.get(), pos, state, size);
    }

    @Override
    public NonNullList<ItemStack> getItems() {
        return getInventory();
    }
}
