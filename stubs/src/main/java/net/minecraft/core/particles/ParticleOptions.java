package net.minecraft.core.particles;

/** Stand-in for Minecraft's ParticleOptions: a particle kind with its settings. */
public interface ParticleOptions {
}
