/*
 * Keeps at most one photo in the frame's block entity and shows it to clients. useItemOn puts a
 * photo that carries a map id into an empty frame, useWithoutItem hands the stored photo back to
 * the player, and onRemove drops it when the frame is replaced by another block. Each change
 * happens on the server only and is followed by sendBlockUpdated so tracking clients receive the
 * new frame contents.
 */
package net.valvivo.meadow.core.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.valvivo.meadow.core.block.entity.PhotoFrameBlockEntity;
import net.valvivo.meadow.core.registry.ObjectRegistry;

/**
 * A standing frame for one photo, turned towards its placer. A photo goes in by use; an empty hand
 * takes it out. Each change is sent to clients, which draw the photo's map.
 */
public class PhotoFrameBlock extends BaseEntityBlock {
    public static final MapCodec<PhotoFrameBlock> CODEC = simpleCodec(PhotoFrameBlock::new);
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    /**
     * In pixels, 12 wide and deep and 14 tall, centred on the block. getShape returns it for every
     * FACING, so turning the frame never changes its outline.
     */
    private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 14, 14);

    public PhotoFrameBlock(Properties properties) {
        super(properties);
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
        // The horizontal direction is the one the placer looks along, so its opposite turns the
        // front towards them; a player looking north gets a frame facing south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // All four checks must pass: a photo item, a map id, a frame block entity, and an empty
        // frame. Failing any of them passes to the default block interaction instead of consuming
        // the use.
        if (!stack.is(ObjectRegistry.PHOTO.get()) || !stack.has(DataComponents.MAP_ID)
                || !(level.getBlockEntity(pos) instanceof PhotoFrameBlockEntity frame) || !frame.getPhoto().isEmpty()) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // The client only reports success, and the server's block update then brings the new
        // contents to it.
        if (!level.isClientSide) {
            frame.setPhoto(stack);
            stack.shrink(1);
            // The old and new states are the same here, so the update only serves to resend the
            // block entity's data.
            level.sendBlockUpdated(pos, state, state, Block.UPDATE_ALL);
        }
        // The client gets SUCCESS and the server gets CONSUME.
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!(level.getBlockEntity(pos) instanceof PhotoFrameBlockEntity frame) || frame.getPhoto().isEmpty()) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide) {
            // The copy gives the player a stack of their own before the frame's slot is set to
            // empty.
            ItemStack photo = frame.getPhoto().copy();
            // A full inventory makes addItem return false, and the photo is then dropped at the
            // player.
            if (!player.addItem(photo)) player.drop(photo, false);
            frame.setPhoto(ItemStack.EMPTY);
            level.sendBlockUpdated(pos, state, state, Block.UPDATE_ALL);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A change between states of this same block keeps the photo. Only a replacement by a
        // different block pops it out.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof PhotoFrameBlockEntity frame) {
            Block.popResource(level, pos, frame.getPhoto());
        }
        // The drop comes before super because the block entity holding the photo is read first.
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PhotoFrameBlockEntity(pos, state);
    }
}
