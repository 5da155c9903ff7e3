package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/**
 * Stand-in for Minecraft's PointedDripstoneBlock: a one-block stalactite. On each random tick it
 * drips the fluid of the source block above it into the first block below (up to 11 down) if
 * that is a cauldron that takes it; vanilla's drip chances are left out.
 */
public class PointedDripstoneBlock extends Block {
    public PointedDripstoneBlock(Properties properties) {
        super(properties.randomTicks());
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        FluidState source = level.getFluidState(pos.above());
        if (!source.isSource()) return;
        Fluid fluid = source.getType();
        for (int down = 1; down <= 11; down++) {
            BlockState below = level.getBlockState(pos.below(down));
            if (below.isAir()) continue;
            if (below.getBlock() instanceof AbstractCauldronBlock cauldron && cauldron.canReceiveStalactiteDrip(fluid)) {
                cauldron.receiveStalactiteDrip(below, level, pos.below(down), fluid);
            }
            return;
        }
    }
}
