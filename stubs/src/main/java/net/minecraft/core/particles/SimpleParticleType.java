package net.minecraft.core.particles;

/** Stand-in for Minecraft's SimpleParticleType: a particle kind with no settings, its own options. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) {
    }
}
