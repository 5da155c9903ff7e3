package net.minecraft.world.level;

/** Stand-in for Minecraft's LevelReader: a readable world. */
public interface LevelReader extends BlockGetter {
    boolean isClientSide();
}
