/*
 * Maps clicks on a cheese rack to four inventory slots in a MeadowStorageBlockEntity. A placed
 * rack faces back toward the player. useItemOn asks ShapeUtil for the hit point on the face,
 * passing the facing and the faces listed by unAllowedDirections, and turns that point into a slot
 * with getSection. An empty section then takes one wheel from the hand, or an empty hand takes
 * back the stack stored there. Any other use passes on, and breaking the rack pops every slot.
 */
package net.valvivo.meadow.core.block;

import java.util.Optional;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Tuple;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.valvivo.foundation.storage.StorageBlockEntity;
import net.valvivo.foundation.util.ShapeUtil;
import net.valvivo.meadow.core.block.entity.MeadowStorageBlockEntity;
import net.valvivo.meadow.core.registry.TagRegistry;

/**
 * A rack with four sections on its front and back, two shelves of two: use a cheese wheel on a
 * section to put it there, an empty hand to take it back.
 */
public class CheeseRackBlock extends BaseEntityBlock {
    /**
     * simpleCodec rebuilds the rack from its Properties alone.
     */
    public static final MapCodec<CheeseRackBlock> CODEC = simpleCodec(CheeseRackBlock::new);
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    /**
     * SECTIONS sizes the storage entity made in newBlockEntity; getSection only returns 0 to 3, so
     * the two must stay in step.
     */
    public static final int SECTIONS = 4;

    public CheeseRackBlock(Properties properties) {
        super(properties);
        // North is only the default; getStateForPlacement sets the real facing.
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The opposite of the direction the placer looks, so the front of the rack faces the
        // player who placed it.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    /**
     * Faces without sections, for a rack facing north: the top, the bottom and the sides.
     */
    public Direction[] unAllowedDirections() {
        // A new array is built on each call, so a caller that changes it cannot affect later
        // calls.
        return new Direction[] {Direction.UP, Direction.DOWN, Direction.EAST, Direction.WEST};
    }

    /**
     * The section at (u, v) on a face: 0 and 1 on the upper shelf, 2 and 3 below, left to right.
     */
    public int getSection(float u, float v) {
        // For example, u = 0.7 and v = 0.3: v is below 0.5, which gives 2, and u is at least 0.5,
        // which adds 1, so the result is section 3. A value of exactly 0.5 counts as upper or
        // right.
        return (v >= 0.5F ? 0 : 2) + (u >= 0.5F ? 1 : 0);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        Optional<Tuple<Float, Float>> point = ShapeUtil.getRelativeHitCoordinatesForBlockFace(hit, state.getValue(FACING), unAllowedDirections());
        // An empty hit point, or a block entity that is not storage, passes the use on.
        if (point.isEmpty() || !(level.getBlockEntity(pos) instanceof StorageBlockEntity rack)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        int section = getSection(point.get().getA(), point.get().getB());
        // stored is the stack held in the inventory itself, which is why the take branch copies it
        // before clearing the slot.
        ItemStack stored = rack.getInventory().get(section);
        // Only a stack in the cheese wheel tag, and only into an empty section. Exactly one item
        // is stored, and consume leaves the hand alone for a creative player.
        if (stored.isEmpty() && stack.is(TagRegistry.CHEESE_WHEELS)) {
            if (!level.isClientSide) {
                rack.getInventory().set(section, stack.copyWithCount(1));
                stack.consume(1, player);
                // setChanged marks the entity as modified so the new slot contents are saved.
                rack.setChanged();
            }
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        }
        // Taking needs an empty hand. A full section used with an item, or a non-wheel used on an
        // empty section, falls through to PASS.
        if (!stored.isEmpty() && stack.isEmpty()) {
            if (!level.isClientSide) {
                // The copy is handed out before the slot is set to EMPTY, so clearing the slot
                // cannot affect what the player got.
                ItemStack taken = stored.copy();
                if (!player.addItem(taken)) player.drop(taken, false);
                rack.getInventory().set(section, ItemStack.EMPTY);
                rack.setChanged();
            }
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Only when the block actually changes; each inventory slot is popped at the rack's
        // position.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof StorageBlockEntity rack) {
            rack.getInventory().forEach(stack -> Block.popResource(level, pos, stack));
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Storage with exactly SECTIONS slots, indexed by getSection.
        return new MeadowStorageBlockEntity(pos, state, SECTIONS);
    }
}
