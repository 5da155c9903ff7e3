/*
 * A two-block-high frame whose lower half holds the CookingCauldronBlockEntity and whose upper
 * half has no entity. Placement needs a replaceable block above, and setPlacedBy then writes the
 * upper half with the same facing. Uses on either half go through CookingCauldronBlock.interact,
 * which reaches the lower entity from the upper half. Contents drop through
 * CookingCauldronBlock.dropContents, from playerWillDestroy and from onRemove of the lower half;
 * clearing the items there stops a second drop.
 */
package net.valvivo.meadow.core.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.valvivo.meadow.core.block.entity.CookingCauldronBlockEntity;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;

import org.jetbrains.annotations.Nullable;

/**
 * A two-block frame with the pot hung over its own fire, so it always cooks. The pot's entity
 * sits in the lower half; the upper half passes every use down to it.
 */
public class CookingFrameBlock extends BaseEntityBlock {
    public static final MapCodec<CookingFrameBlock> CODEC = simpleCodec(CookingFrameBlock::new);
    /**
     * HALF tells the lower half, which has the entity, from the upper half, which has none.
     */
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    public CookingFrameBlock(Properties properties) {
        super(properties);
        // The default is the lower half; only setPlacedBy makes an upper one.
        registerDefaultState(defaultBlockState().setValue(HALF, DoubleBlockHalf.LOWER).setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HALF, FACING);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos pos = context.getClickedPos();
        Level level = context.getLevel();
        // Placement is refused when the upper half would be outside the world, or when the block
        // above cannot be replaced. For example, with a build height of 320 a click at y 319 would
        // put the upper half at 320, so it returns null.
        if (pos.getY() >= level.getMaxBuildHeight() - 1 || !level.getBlockState(pos.above()).canBeReplaced(context)) {
            return null;
        }
        // HALF stays LOWER from the default state, so the placed block is always the lower half.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Writes the upper half one block up with the same facing; UPDATE_ALL notifies neighbours
        // and clients.
        level.setBlock(pos.above(), state.setValue(HALF, DoubleBlockHalf.UPPER), Block.UPDATE_ALL);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Either half may be clicked; the shared helper finds the pot one block down when the
        // upper half is used.
        return CookingCauldronBlock.interact(stack, level, pos, player, hand);
    }

    /**
     * Either half breaking takes the other with it; the pot's contents drop once, from the lower
     * half.
     */
    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        boolean lower = state.getValue(HALF) == DoubleBlockHalf.LOWER;
        BlockPos other = lower ? pos.above() : pos.below();
        // Server side only, and only when the other half is still this frame, so a half left on
        // its own breaks alone.
        if (!level.isClientSide && level.getBlockState(other).is(this)) {
            // Always drops from the lower position, where the pot's entity is, and clears it so
            // the onRemove that follows finds nothing to drop again.
            CookingCauldronBlock.dropContents(level, lower ? pos : other);
            level.setBlock(other, Blocks.AIR.defaultBlockState(), 35);
        }
        // super still runs on both sides for the usual breaking behaviour.
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Only the lower half carries the pot, so it alone drops contents when removed in other
        // ways; the upper half never does.
        if (!state.is(newState.getBlock()) && state.getValue(HALF) == DoubleBlockHalf.LOWER) {
            CookingCauldronBlock.dropContents(level, pos);
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The upper half gets no entity, so only the lower half ticks or holds items.
        return state.getValue(HALF) == DoubleBlockHalf.LOWER ? new CookingCauldronBlockEntity(pos, state) : null;
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The same registered cauldron type as the cooking pot, so the frame's lower entity ticks
        // like a standalone pot.
        return createTickerHelper(type, EntityTypeRegistry.COOKING_CAULDRON.get(), CookingCauldronBlockEntity::tick);
    }
}
