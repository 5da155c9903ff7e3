package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/** Stand-in for Minecraft's ChunkAccess: a chunk being generated, written straight into its level. */
public class ChunkAccess {
    private final ChunkPos pos;
    private final Level level;

    public ChunkAccess(ChunkPos pos, Level level) {
        this.pos = pos;
        this.level = level;
    }

    public ChunkPos getPos() {
        return pos;
    }

    public int getMinBuildHeight() {
        return level.getMinBuildHeight();
    }

    public BlockState getBlockState(BlockPos at) {
        return level.getBlockState(at);
    }

    /** No neighbour or shape updates, as in world generation. */
    public BlockState setBlockState(BlockPos at, BlockState state, boolean moved) {
        BlockState old = level.getBlockState(at);
        level.setBlock(at, state, 2 | 16);
        return old;
    }

    /** One above the highest non-air block of the column at chunk coordinates x, z. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        BlockPos.MutableBlockPos at = new BlockPos.MutableBlockPos();
        for (int y = level.getMaxBuildHeight() - 1; y >= level.getMinBuildHeight(); y--) {
            if (!level.getBlockState(at.set(pos.getMinBlockX() + x, y, pos.getMinBlockZ() + z)).isAir()) return y + 1;
        }
        return level.getMinBuildHeight();
    }
}
