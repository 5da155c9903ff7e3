package net.minecraft.world.level.dimension;

/** Stand-in for Minecraft's DimensionType: only whether the dimension is natural (the overworld). */
public record DimensionType(boolean natural) {
}
