/*
 * A placed block whose only state is DAMAGE, which starts at 0 and is set by whatever places it.
 * It has a fixed small outline and no behaviour of its own.
 */
package net.valvivo.meadow.core.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The watering can set down. DAMAGE is the can's item damage when it was placed: 0 is full, 5 is
 * empty.
 */
public class WateringCanBlock extends Block {
    public static final MapCodec<WateringCanBlock> CODEC = simpleCodec(WateringCanBlock::new);
    /**
     * This gives six states, 0 to 5. setValue rejects any value outside that range.
     */
    public static final IntegerProperty DAMAGE = IntegerProperty.create("damage", 0, 5);
    /**
     * In pixels, 8 wide and deep and 10 tall, centred, the same for every DAMAGE value.
     */
    private static final VoxelShape SHAPE = box(4, 0, 4, 12, 10, 12);

    public WateringCanBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(DAMAGE, 0));
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(DAMAGE);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
