package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/**
 * Stand-in for Minecraft's LayeredCauldronBlock: one to three layers of what its precipitation
 * brings (rain: water, snow: powder snow). That precipitation adds a layer at vanilla's chance
 * (rain 5%, snow 10%); a rain cauldron also takes dripping water.
 */
public class LayeredCauldronBlock extends AbstractCauldronBlock {
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 1, 3);
    private final Biome.Precipitation precipitationType;

    public LayeredCauldronBlock(Biome.Precipitation precipitationType, CauldronInteraction.InteractionMap interactions, Properties properties) {
        super(properties, interactions);
        this.precipitationType = precipitationType;
    }

    @Override
    protected MapCodec<? extends LayeredCauldronBlock> codec() {
        return simpleCodec(properties -> new LayeredCauldronBlock(precipitationType, interactions, properties));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LEVEL);
    }

    @Override
    public boolean isFull(BlockState state) {
        return state.getValue(LEVEL) == 3;
    }

    @Override
    public void handlePrecipitation(BlockState state, Level level, BlockPos pos, Biome.Precipitation precipitation) {
        if (!isFull(state) && precipitation == precipitationType
                && level.getRandom().nextFloat() < (precipitation == Biome.Precipitation.RAIN ? 0.05F : 0.1F)) {
            // Only the level changes here; vanilla also sends a block-change game event.
            level.setBlockAndUpdate(pos, state.setValue(LEVEL, state.getValue(LEVEL) + 1));
        }
    }

    @Override
    protected boolean canReceiveStalactiteDrip(Fluid fluid) {
        return fluid == Fluids.WATER && precipitationType == Biome.Precipitation.RAIN;
    }

    @Override
    protected void receiveStalactiteDrip(BlockState state, Level level, BlockPos pos, Fluid fluid) {
        // No game event or drip sound follows, unlike vanilla.
        if (!isFull(state)) level.setBlockAndUpdate(pos, state.setValue(LEVEL, state.getValue(LEVEL) + 1));
    }
}
