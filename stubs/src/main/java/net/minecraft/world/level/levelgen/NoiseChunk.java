package net.minecraft.world.level.levelgen;

/** Stand-in for Minecraft's NoiseChunk: a world generation input that the stand-in surface step does not read. */
public class NoiseChunk {
}
