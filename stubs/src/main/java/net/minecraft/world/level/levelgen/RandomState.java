package net.minecraft.world.level.levelgen;

/** Stand-in for Minecraft's RandomState: a world generation input that the stand-in surface step does not read. */
public class RandomState {
}
