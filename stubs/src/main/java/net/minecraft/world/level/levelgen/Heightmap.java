package net.minecraft.world.level.levelgen;

/** Stand-in for Minecraft's Heightmap: only its types. */
public class Heightmap {
    /** Stand-in for Heightmap.Types: which blocks count towards a column's height. */
    public enum Types {
        WORLD_SURFACE_WG
    }
}
