/*
 * Passes every use of the cheese press, and its comparator output, drops and ticking, to the
 * CheeseFormBlockEntity at its position, which decides what it accepts and keeps the contents.
 * useItemOn asks the entity whether the held stack counts as milk, then as rennet. On the server
 * it adds the stack, plays a sound and uses up one item through consume. useWithoutItem hands over
 * waiting cheese or leftovers before it will crank, so an empty hand cranks only when nothing is
 * waiting. getTicker hooks the entity's tick to the registered press type.
 */
package net.valvivo.meadow.core.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.valvivo.meadow.core.block.entity.CheeseFormBlockEntity;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;

import org.jetbrains.annotations.Nullable;

/**
 * The cheese press. Milk buckets and rennet go in by hand (or hopper); an empty hand takes what
 * is waiting, or turns the crank. Holding use keeps the crank turning, and so does a redstone
 * signal.
 */
public class CheeseFormBlock extends BaseEntityBlock {
    /**
     * simpleCodec rebuilds the block from its Properties alone, since the block has no other
     * constructor arguments; codec() returns this shared instance.
     */
    public static final MapCodec<CheeseFormBlock> CODEC = simpleCodec(CheeseFormBlock::new);

    public CheeseFormBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // With no press entity here, the use passes on to the default interaction, which is
        // useWithoutItem.
        if (!(level.getBlockEntity(pos) instanceof CheeseFormBlockEntity press)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // Milk is checked first, so a stack that passes both checks is always added as milk and
        // never as rennet.
        boolean milk = press.canAddMilk(level, stack);
        if (!milk && !press.canAddRennet(level, stack)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // Both checks run on both sides, so the client reports the same success. Only the server
        // changes the entity, plays the sound and takes the item.
        if (!level.isClientSide) {
            if (milk) {
                press.addMilk(stack);
            } else {
                press.addRennet(stack);
            }
            // A null player sends the sound to every nearby player, including the one who used the
            // item.
            level.playSound(null, pos, milk ? SoundEvents.BUCKET_EMPTY : SoundEvents.BOTTLE_EMPTY, SoundSource.BLOCKS, 0.8F, 1.0F);
            consume(player, hand, stack);
        }
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    /**
     * Uses up one item; a milk bucket leaves its empty bucket with the player.
     */
    private static void consume(Player player, InteractionHand hand, ItemStack stack) {
        // A creative player keeps the stack and gets no empty bucket.
        if (player.getAbilities().instabuild) {
            return;
        }
        // The remainder is read before shrinking. Once the last item is gone the stack is empty,
        // and its item would no longer report a remainder.
        ItemStack remainder = stack.getItem().hasCraftingRemainingItem() ? new ItemStack(stack.getItem().getCraftingRemainingItem()) : ItemStack.EMPTY;
        stack.shrink(1);
        if (remainder.isEmpty()) {
            return;
        }
        // When the used item was the last one in the hand, the remainder takes over that hand.
        // Otherwise it goes to the inventory, or drops at the player when the inventory is full.
        if (stack.isEmpty()) {
            player.setItemInHand(hand, remainder);
        } else if (!player.addItem(remainder)) {
            player.drop(remainder, false);
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!(level.getBlockEntity(pos) instanceof CheeseFormBlockEntity press)) {
            return InteractionResult.PASS;
        }
        // Collecting comes before cranking: with any result or leftovers waiting, a click only
        // takes them.
        if (press.getResultCount() > 0 || press.hasLeftovers()) {
            if (!level.isClientSide) {
                // Each stack handed back goes into the inventory, or drops at the player's feet
                // when there is no room.
                press.takeResult().forEach(taken -> {
                    if (!player.addItem(taken)) player.drop(taken, false);
                });
                level.playSound(null, pos, SoundEvents.ITEM_FRAME_REMOVE_ITEM, SoundSource.BLOCKS, 0.8F, 1.0F);
            }
            return InteractionResult.sidedSuccess(level.isClientSide);
        }
        // crank runs on both sides; its boolean alone picks success or PASS, so a crank that
        // returns false lets the use pass.
        return press.crank() ? InteractionResult.sidedSuccess(level.isClientSide) : InteractionResult.PASS;
    }

    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) {
        // Enables comparator reading; the value comes from getAnalogOutputSignal.
        return true;
    }

    @Override
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) {
        // With no press entity here, the comparator reads 0.
        return level.getBlockEntity(pos) instanceof CheeseFormBlockEntity press ? press.getAnalogSignal() : 0;
    }

    /**
     * Breaking the press drops what is inside: leftovers, cheese, rennet and every milk unit.
     */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Drops happen only when the block itself is replaced, not when it changes to another
        // state of this same block.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof CheeseFormBlockEntity press) {
            press.drops().forEach(drop -> Block.popResource(level, pos, drop));
        }
        // super runs after the drops because it removes the block entity that the drops are read
        // from.
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CheeseFormBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // createTickerHelper gives a ticker only when the requested type is the registered press
        // type, and null otherwise.
        return createTickerHelper(type, EntityTypeRegistry.CHEESE_FORM_BLOCK_ENTITY.get(), CheeseFormBlockEntity::tick);
    }
}
