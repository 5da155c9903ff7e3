/*
 * Relays uses of the fondue pot to a FonduePotBlockEntity. useItemOn tries insertion first, then
 * dipping a stick to take a portion, then stirring with a stick. useWithoutItem stirs only while
 * something is melting. Each use that gets handled fires a shake block event from the server. The
 * static isHeated and surfaceHeight helpers give the heat check against the block below and the
 * cheese surface height for a portion count. Removal pops the entity's drops, and the ticker runs
 * the entity's tick.
 */
package net.valvivo.meadow.core.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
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
import net.valvivo.meadow.core.block.entity.FonduePotBlockEntity;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;
import net.valvivo.meadow.core.registry.ObjectRegistry;
import net.valvivo.meadow.core.registry.TagRegistry;

import org.jetbrains.annotations.Nullable;

/**
 * The fondue pot over a heat source. A cheese wheel (into an empty pot) or a piece goes in by use;
 * stirring (a stick or an empty hand) melts it into portions, and a stick dipped into a pot with
 * nothing melting takes the last portion as a cheese stick. Every use shakes the pot.
 */
public class FonduePotBlock extends BaseEntityBlock {
    public static final MapCodec<FonduePotBlock> CODEC = simpleCodec(FonduePotBlock::new);
    /**
     * A box 10 pixels wide, centred on the block and 9 pixels tall.
     */
    private static final VoxelShape SHAPE = Block.box(3, 0, 3, 13, 9, 13);

    public FonduePotBlock(Properties properties) {
        super(properties);
    }

    /**
     * Heated by a block below in the allows_cooking tag, as the cooking pot is.
     */
    public static boolean isHeated(Level level, BlockPos pos) {
        // Only the block directly below counts; heat from any other side does not.
        return level.getBlockState(pos.below()).is(TagRegistry.ALLOWS_COOKING);
    }

    /**
     * The cheese surface in pixels above the pot's floor: 2 when empty, one and a half more for
     * each portion (fractions while melting).
     */
    public static float surfaceHeight(float portions) {
        // For example, 2 portions give 2 + 1.5 × 2 = 5 pixels, and half a portion while melting
        // gives 2.75.
        return 2.0F + 1.5F * portions;
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // With no pot entity here, the use passes on to the default interaction.
        if (!(level.getBlockEntity(pos) instanceof FonduePotBlockEntity pot)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // Order matters: any stack the pot accepts is inserted before the stick branches are
        // tested.
        if (pot.canAccept(stack)) {
            if (!level.isClientSide) {
                pot.insert(stack);
                // insert reads the stack before consume shrinks it; with one item left, the stack
                // would be empty afterwards.
                stack.consume(1, player);
            }
        } else if (stack.is(Items.STICK) && pot.getMelting().isEmpty() && !pot.getPortions().isEmpty()) {
            if (!level.isClientSide) {
                pot.takePortion();
                stack.consume(1, player);
                ItemStack cheeseStick = new ItemStack(ObjectRegistry.CHEESE_STICK.get());
                // The cheese stick goes into the inventory, or drops at the player's feet when
                // there is no room.
                if (!player.addItem(cheeseStick)) player.drop(cheeseStick, false);
            }
        } else if (stack.is(Items.STICK)) {
            // Reached by a stick when something is melting or there are no portions. Stirring runs
            // on both sides and uses up nothing.
            pot.stir();
        } else {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // Any of the three handled branches shakes the pot; a stack that is not handled returned
        // before this.
        shake(level, pos);
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // An empty hand does nothing unless something is melting, and then returns PASS.
        if (!(level.getBlockEntity(pos) instanceof FonduePotBlockEntity pot) || pot.getMelting().isEmpty()) {
            return InteractionResult.PASS;
        }
        pot.stir();
        shake(level, pos);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    private void shake(Level level, BlockPos pos) {
        if (!level.isClientSide) {
            // The server queues a block event with the SHAKE_EVENT id and data 0; the game relays
            // block events to nearby clients, so the shake is seen there too.
            level.blockEvent(pos, this, FonduePotBlockEntity.SHAKE_EVENT, 0);
        }
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Drops happen only when the block itself is replaced, and are taken from the entity's
        // drops list.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof FonduePotBlockEntity pot) {
            pot.drops().forEach(drop -> Block.popResource(level, pos, drop));
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FonduePotBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Ticks the entity only when its type is the registered fondue pot type.
        return createTickerHelper(type, EntityTypeRegistry.FONDUE_POT_BLOCK_ENTITY.get(), FonduePotBlockEntity::tick);
    }
}
