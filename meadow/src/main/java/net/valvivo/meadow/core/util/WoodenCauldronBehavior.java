/*
 * Builds three cauldron interaction maps, for the empty, water and powder snow wooden cauldrons,
 * and fills them in a static block when the class first loads. Buckets of water or powder snow are
 * wired into all three maps. Empty buckets are wired into the two filled maps through fillBucket,
 * which drains only a full cauldron back to the plain wooden cauldron. The blocks placed come from
 * ObjectRegistry suppliers, read only when an interaction runs.
 */
package net.valvivo.meadow.core.util;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.valvivo.meadow.core.registry.ObjectRegistry;

/**
 * What held items do to the wooden cauldrons: a water or powder snow bucket fills any of them to
 * the top, and an empty bucket takes the contents of a full one, leaving it empty.
 */
public final class WoodenCauldronBehavior {
    public static final CauldronInteraction.InteractionMap EMPTY = CauldronInteraction.newInteractionMap("wooden_empty");
    public static final CauldronInteraction.InteractionMap WATER = CauldronInteraction.newInteractionMap("wooden_water");
    public static final CauldronInteraction.InteractionMap POWDER_SNOW = CauldronInteraction.newInteractionMap("wooden_powder_snow");

    static {
        // Field initializers run in order before this block, so the three maps exist here. Every
        // map gets both filled buckets, so a water bucket on a level-1 water cauldron, or on a
        // powder snow one, leaves a level-3 water cauldron.
        for (CauldronInteraction.InteractionMap map : List.of(EMPTY, WATER, POWDER_SNOW)) {
            map.map().put(Items.WATER_BUCKET, (state, level, pos, player, hand, stack) -> CauldronInteraction.emptyBucket(level, pos, player, hand, stack,
                    ObjectRegistry.WOODEN_WATER_CAULDRON.get().defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3), SoundEvents.BUCKET_EMPTY));
            map.map().put(Items.POWDER_SNOW_BUCKET, (state, level, pos, player, hand, stack) -> CauldronInteraction.emptyBucket(level, pos, player, hand, stack,
                    ObjectRegistry.WOODEN_POWDER_SNOW_CAULDRON.get().defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3), SoundEvents.BUCKET_EMPTY_POWDER_SNOW));
        }
        // Only the filled maps react to an empty bucket. The passed stack is unused because
        // fillBucket reads the hand again.
        WATER.map().put(Items.BUCKET, (state, level, pos, player, hand, stack) -> fillBucket(state, level, pos, player, hand, Items.WATER_BUCKET, SoundEvents.BUCKET_FILL));
        POWDER_SNOW.map().put(Items.BUCKET, (state, level, pos, player, hand, stack) -> fillBucket(state, level, pos, player, hand, Items.POWDER_SNOW_BUCKET, SoundEvents.BUCKET_FILL_POWDER_SNOW));
    }

    private WoodenCauldronBehavior() {
    }

    /**
     * Only a full cauldron fills a bucket, and it is left an empty wooden cauldron, not a vanilla
     * one.
     */
    private static ItemInteractionResult fillBucket(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, Item filled, SoundEvent sound) {
        // A partial cauldron, say level 2, yields nothing, and the click falls through to the
        // block's default interaction.
        if (state.getValue(LayeredCauldronBlock.LEVEL) != 3) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // The world changes only on the server. The client just reports success so the hand
        // swings.
        if (!level.isClientSide) {
            // createFilledResult swaps the held bucket for the filled one, or shrinks a stack of
            // buckets and hands the filled one over separately.
            player.setItemInHand(hand, ItemUtils.createFilledResult(player.getItemInHand(hand), player, new ItemStack(filled)));
            level.setBlockAndUpdate(pos, ObjectRegistry.WOODEN_CAULDRON.get().defaultBlockState());
            level.playSound(null, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
            level.gameEvent(null, GameEvent.FLUID_PICKUP, pos);
        }
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }
}
