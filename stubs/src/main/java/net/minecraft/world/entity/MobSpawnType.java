package net.minecraft.world.entity;

/** Stand-in for Minecraft's MobSpawnType: why a mob was spawned. */
public enum MobSpawnType {
    STRUCTURE
}
