/*
 * Binds the shared WardrobeBlockEntity to this mod's WARDROBE_BLOCK_ENTITY type. getItems hands
 * the base inventory to ImplementedInventory, so both work on one list.
 */
package net.valvivo.meadow.core.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.valvivo.foundation.block.WardrobeBlockEntity;
import net.valvivo.foundation.util.ImplementedInventory;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;

public class MeadowWardrobeBlockEntity extends WardrobeBlockEntity implements ImplementedInventory {

    public MeadowWardrobeBlockEntity(BlockPos pos, BlockState state) {
        super(EntityTypeRegistry.WARDROBE_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public NonNullList<ItemStack> getItems() {
        return getInventory();
    }
}
