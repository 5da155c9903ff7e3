package net.minecraft.world.level.levelgen;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;

/**
 * Stand-in for Minecraft's SurfaceSystem: the overworld's plain surface rule for every biome, a
 * grass block on top of each column and three dirt below it, over the stone of the terrain.
 */
public class SurfaceSystem {
    public void buildSurface(RandomState randomState, BiomeManager biomeManager, Registry<Biome> biomes, boolean useLegacyRandomSource,
            WorldGenerationContext context, ChunkAccess chunk, NoiseChunk noiseChunk, SurfaceRules.RuleSource ruleSource) {
        BlockPos.MutableBlockPos at = new BlockPos.MutableBlockPos();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int top = chunk.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z) - 1;
                for (int depth = 0; depth < 4 && top - depth > chunk.getMinBuildHeight(); depth++) {
                    at.set(chunk.getPos().getMinBlockX() + x, top - depth, chunk.getPos().getMinBlockZ() + z);
                    if (chunk.getBlockState(at).is(Blocks.STONE)) {
                        chunk.setBlockState(at, (depth == 0 ? Blocks.GRASS_BLOCK : Blocks.DIRT).defaultBlockState(), false);
                    }
                }
            }
        }
    }
}
