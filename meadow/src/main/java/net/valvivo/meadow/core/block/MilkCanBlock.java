/*
 * A plain block with no entity whose fill is the FILL_LEVEL state property, from 0 to MAX_FILL.
 * The constructor turns on random ticks. randomTick raises the fill by one when it is below the
 * maximum, a roll beats the configured chance and a cow stands within range. useItemOn takes one
 * level out for each empty bucket and gives back a milk bucket. The fill lives only in the block
 * state, so it is saved and synced with the block.
 */
package net.valvivo.meadow.core.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.valvivo.meadow.platform.PlatformHelper;

/**
 * A can that cows fill: on each random tick, with a cow within the configured range, it gains a
 * bucket's worth at the configured chance, up to three. A bucket used on it takes one out.
 */
public class MilkCanBlock extends Block {
    public static final MapCodec<MilkCanBlock> CODEC = simpleCodec(MilkCanBlock::new);
    public static final int MAX_FILL = 3;
    /**
     * The property's upper bound is MAX_FILL, so a fill above 3 can never be stored.
     */
    public static final IntegerProperty FILL_LEVEL = IntegerProperty.create("fill_level", 0, MAX_FILL);

    public MilkCanBlock(Properties properties) {
        // randomTicks() is forced here, so randomTick runs no matter what Properties are passed
        // in.
        super(properties.randomTicks());
        registerDefaultState(defaultBlockState().setValue(FILL_LEVEL, 0));
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FILL_LEVEL);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int fill = state.getValue(FILL_LEVEL);
        // The cheap checks come first, and the entity search runs only after a successful roll.
        // nextFloat is in [0, 1), so a chance of 0.25 succeeds on about a quarter of ticks and 0
        // never does. The search box is the can's one-block box grown by the range on every side;
        // for example, a range of 4 gives a 9 × 9 × 9 box.
        if (fill < MAX_FILL && random.nextFloat() < PlatformHelper.getMilkCanFillChance()
                && !level.getEntities(EntityType.COW, new AABB(pos).inflate(PlatformHelper.getMilkCanCowRange()), cow -> true).isEmpty()) {
            // One step per successful tick; the full check above stops it at MAX_FILL.
            level.setBlock(pos, state.setValue(FILL_LEVEL, fill + 1), Block.UPDATE_ALL);
        }
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        int fill = state.getValue(FILL_LEVEL);
        // Only an empty bucket takes milk, and an empty can passes the use on.
        if (!stack.is(Items.BUCKET) || fill == 0) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        if (!level.isClientSide) {
            level.setBlock(pos, state.setValue(FILL_LEVEL, fill - 1), Block.UPDATE_ALL);
            // consume leaves the bucket for a creative player, who still gets the milk bucket.
            stack.consume(1, player);
            ItemStack milk = new ItemStack(Items.MILK_BUCKET);
            // The milk bucket goes into the inventory, or drops at the player's feet when the
            // inventory is full.
            if (!player.addItem(milk)) player.drop(milk, false);
            level.playSound(null, pos, SoundEvents.BUCKET_FILL, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }
}
