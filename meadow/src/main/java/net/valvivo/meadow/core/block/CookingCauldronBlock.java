/*
 * Sends every use of the cooking pot to a CookingCauldronBlockEntity and drops the pot's contents
 * when the block goes. The package-level static helpers pot, interact and dropContents are also
 * called by CookingFrameBlock. pot finds the entity at the position itself, or for a frame the
 * entity one block below. The ticker is bound to the registered cooking cauldron type, which the
 * frame uses too.
 */
package net.valvivo.meadow.core.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.valvivo.meadow.core.block.entity.CookingCauldronBlockEntity;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;

import org.jetbrains.annotations.Nullable;

/**
 * The cooking pot standing on a heat source (a block in the allows_cooking tag). Every use goes
 * to the pot: liquid, ingredients, skimming and serving.
 */
public class CookingCauldronBlock extends BaseEntityBlock {
    public static final MapCodec<CookingCauldronBlock> CODEC = simpleCodec(CookingCauldronBlock::new);
    /**
     * A box 12 pixels wide, centred on the block and 10 pixels tall from the floor.
     */
    private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 10, 14);

    public CookingCauldronBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    /**
     * The pot of a cauldron or frame at this position, for either half of a frame.
     */
    static @Nullable CookingCauldronBlockEntity pot(Level level, BlockPos pos) {
        // Lookup order: first the entity at pos. Failing that, the entity directly below, but only
        // if the block at pos is a CookingFrameBlock, so an unrelated block above a pot never
        // reaches it. Otherwise null.
        return level.getBlockEntity(pos) instanceof CookingCauldronBlockEntity pot ? pot
                : level.getBlockEntity(pos.below()) instanceof CookingCauldronBlockEntity below && level.getBlockState(pos).getBlock() instanceof CookingFrameBlock ? below : null;
    }

    static ItemInteractionResult interact(ItemStack stack, Level level, BlockPos pos, Player player, InteractionHand hand) {
        CookingCauldronBlockEntity pot = pot(level, pos);
        // With no pot found the use passes; otherwise the entity's own result is returned.
        return pot == null ? ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION : pot.interact(level, player, hand, stack);
    }

    /**
     * Breaking the pot drops its ingredients and its dish.
     */
    static void dropContents(Level level, BlockPos pos) {
        CookingCauldronBlockEntity pot = pot(level, pos);
        if (pot != null) {
            // Drops pop at the given position, which the frame always passes as its lower half.
            pot.drops().forEach(drop -> Block.popResource(level, pos, drop));
            // Clearing the item list after dropping means a later call for the same pot does not
            // drop those items again. The frame relies on this, because both its playerWillDestroy
            // and its onRemove call here.
            pot.getItems().clear();
        }
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Every use, including one with an empty hand, goes to the pot, and the pot's result is
        // returned unchanged.
        return interact(stack, level, pos, player, hand);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Contents drop only when the block itself is replaced, not on a state change of this same
        // block.
        if (!state.is(newState.getBlock())) {
            dropContents(level, pos);
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CookingCauldronBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Ticks the entity only when its type is the registered cooking cauldron type.
        return createTickerHelper(type, EntityTypeRegistry.COOKING_CAULDRON.get(), CookingCauldronBlockEntity::tick);
    }
}
