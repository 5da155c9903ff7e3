package net.minecraft.world.effect;

/** Stand-in for Minecraft's MobEffect: a status effect kind, known by its registry id. */
public class MobEffect {
}
