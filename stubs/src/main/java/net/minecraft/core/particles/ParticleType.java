package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;

/** Stand-in for Minecraft's ParticleType: a particle kind, known by its registry id. */
public abstract class ParticleType<T extends ParticleOptions> {
    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.PARTICLE_TYPE.getKey(this));
    }
}
