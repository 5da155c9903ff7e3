package net.minecraft.world.level.levelgen;

/** Stand-in for Minecraft's WorldGenerationContext: a world generation input that the stand-in surface step does not read. */
public class WorldGenerationContext {
}
