package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's LevelWriter: changes blocks; flags as vanilla (1 neighbours, 2 clients, 16 no shape updates, 32 no drops). */
public interface LevelWriter {
    boolean setBlock(BlockPos pos, BlockState state, int flags);

    boolean destroyBlock(BlockPos pos, boolean dropBlock);
}
