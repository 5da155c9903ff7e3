package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

/** Stand-in for Minecraft's BiomeColors: every biome here has vanilla's default water colour. */
public final class BiomeColors {
    private BiomeColors() {
    }

    public static int getAverageWaterColor(BlockGetter level, BlockPos pos) {
        return 0x3F76E4;
    }
}
