package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's BiomeManager: the biome at a block, as its level holds it. */
public class BiomeManager {
    private final Level level;

    public BiomeManager(Level level) {
        this.level = level;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return level.getBiome(pos);
    }
}
