/*
 * Feeds a WoodcutterBlockEntity from player use and lets it run each tick. useItemOn loads one oak
 * log into an empty input, and an empty hand asks the block entity to cut on the server. getTicker
 * attaches WoodcutterBlockEntity.tick only to the registered woodcutter type. FACING is fixed at
 * placement so the block faces its placer.
 */
package net.valvivo.meadow.core.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.valvivo.meadow.core.block.entity.WoodcutterBlockEntity;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;

import org.jetbrains.annotations.Nullable;

/**
 * A chopping block with its axe. Use a log on it to lay the log down, then use it with an empty
 * hand to swing the axe.
 */
public class WoodcutterBlock extends BaseEntityBlock {
    public static final MapCodec<WoodcutterBlock> CODEC = simpleCodec(WoodcutterBlock::new);
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    public WoodcutterBlock(Properties properties) {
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
        // The front is turned towards the placer, so a player looking east places a block facing
        // west.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Without a woodcutter block entity at the position, no branch below applies.
        if (!(level.getBlockEntity(pos) instanceof WoodcutterBlockEntity cutter)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // Only oak logs are accepted, and only into an empty input, so a loaded log is never
        // replaced.
        if (stack.is(Items.OAK_LOG) && cutter.getInput().isEmpty()) {
            if (!level.isClientSide) {
                cutter.setInput(stack);
                // consume leaves the stack untouched for a player with infinite materials, such as
                // one in creative mode.
                stack.consume(1, player);
            }
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        }
        // cut runs only on the server. A successful cut ends the use here with CONSUME.
        if (stack.isEmpty() && !level.isClientSide && cutter.cut(level)) {
            return ItemInteractionResult.CONSUME;
        }
        // An empty hand on a loaded cutter still counts as handled. The client swings with
        // SUCCESS, and on the server a cut that returned false gives CONSUME. An empty input or
        // any other item passes on.
        return stack.isEmpty() && !cutter.getInput().isEmpty() ? ItemInteractionResult.sidedSuccess(level.isClientSide)
                : ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WoodcutterBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // No side check is made, so the same tick method runs on client and server.
        return createTickerHelper(type, EntityTypeRegistry.WOODCUTTER_BLOCK_ENTITY.get(), WoodcutterBlockEntity::tick);
    }
}
