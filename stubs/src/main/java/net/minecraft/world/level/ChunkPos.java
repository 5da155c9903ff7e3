package net.minecraft.world.level;

/** Stand-in for Minecraft's ChunkPos: a 16 by 16 column of the world. */
public record ChunkPos(int x, int z) {
    public int getMinBlockX() {
        return x << 4;
    }

    public int getMinBlockZ() {
        return z << 4;
    }
}
