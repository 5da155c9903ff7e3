/*
 * A small horizontal camera block that passes its clicks to a CameraBlockEntity. Paper clicks add
 * one sheet on the server, up to the platform limit. Empty-hand clicks either toggle the timer or
 * shoot, and both run on the server only. A scheduled tick clears POWERED. Block event 1 returns
 * to clients, which draw the flash from the lens point. The ticker delegates to
 * CameraBlockEntity.tick.
 */
package net.valvivo.meadow.core.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.valvivo.meadow.client.photo.CameraFlash;
import net.valvivo.meadow.core.block.entity.CameraBlockEntity;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;
import net.valvivo.meadow.platform.PlatformHelper;

import org.jetbrains.annotations.Nullable;

/**
 * The camera, facing where its placer looked. Paper loads it; an empty hand shoots, and sneaking
 * with an empty hand starts or cancels the self-timer. POWERED is the cooldown after a shot, ended
 * by a scheduled tick.
 */
public class CameraBlock extends BaseEntityBlock {
    /**
     * Rebuilds the block from its Properties alone and is returned by codec().
     */
    public static final MapCodec<CameraBlock> CODEC = simpleCodec(CameraBlock::new);
    /**
     * Reuses the vanilla horizontal facing property, so only the four horizontal directions are
     * possible.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
    /**
     * In sixteenths: an 8×8 base centred on the block and 12 tall, spanning 0.25 to 0.75 across
     * and 0 to 0.75 upward.
     */
    private static final VoxelShape SHAPE = Block.box(4, 0, 4, 12, 12, 12);

    public CameraBlock(Properties properties) {
        super(properties);
        // Unpowered and facing north by default. Placement replaces only the facing.
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(POWERED, false));
    }

    /**
     * The lens, at mid height just in front of the body's face: outside the block's own shape,
     * so rays from it start in the open.
     */
    public static Vec3 lens(BlockPos pos, Direction facing) {
        // The lens sits 0.3 from the centre along the facing. For north, z is 0.5 − 0.3 = 0.2,
        // just past the body face at 0.25, and y is 0.5, inside the 0.75 height.
        return new Vec3(pos.getX() + 0.5 + facing.getStepX() * 0.3, pos.getY() + 0.5, pos.getZ() + 0.5 + facing.getStepZ() * 0.3);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, POWERED);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // PASS_TO_DEFAULT_BLOCK_INTERACTION lets vanilla go on to useWithoutItem for the main
        // hand, so a non-paper item there can still shoot or toggle the timer.
        if (!stack.is(Items.PAPER) || !(level.getBlockEntity(pos) instanceof CameraBlockEntity camera)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        if (camera.getPaper() >= PlatformHelper.getCameraMaxPaper()) {
            // A full camera claims the click, so no paper is taken and no default action follows.
            return ItemInteractionResult.CONSUME;
        }
        // Only the server changes the paper count and the stack. The client just reports success
        // so the arm swings.
        if (!level.isClientSide) {
            camera.addPaper();
            // Creative players keep their paper.
            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
            }
        }
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!(level.getBlockEntity(pos) instanceof CameraBlockEntity camera)) {
            return InteractionResult.PASS;
        }
        // Clients only report success. The timer and the shot run on the server.
        if (level instanceof ServerLevel serverLevel) {
            if (player.isShiftKeyDown()) {
                camera.toggleTimer(player);
            } else {
                // The shot gets the player's UUID, not the player.
                camera.shoot(serverLevel, player.getUUID());
            }
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /**
     * The cooldown is over.
     */
    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Clearing POWERED with UPDATE_ALL notifies neighbours and sends the new state to clients.
        // An unpowered state is left alone.
        if (state.getValue(POWERED)) {
            level.setBlock(pos, state.setValue(POWERED, false), Block.UPDATE_ALL);
        }
    }

    /**
     * Event 1 is the shutter; with param 1 the flash fired, which clients show to players who
     * see it.
     */
    @Override
    protected boolean triggerEvent(BlockState state, Level level, BlockPos pos, int id, int param) {
        if (id != 1) {
            // Any other event id is reported as not handled.
            return false;
        }
        // The server returns true as well, which is what lets vanilla pass the event on to
        // clients. Only the client draws the flash, and only when param is 1.
        if (level.isClientSide && param == 1) {
            Direction facing = state.getValue(FACING);
            CameraFlash.onFlash(level, lens(pos, facing), facing);
        }
        return true;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CameraBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // createTickerHelper returns the ticker only when the type is the camera's block entity
        // type, on both sides, and null otherwise.
        return createTickerHelper(type, EntityTypeRegistry.CAMERA_BLOCK_ENTITY.get(), CameraBlockEntity::tick);
    }
}
