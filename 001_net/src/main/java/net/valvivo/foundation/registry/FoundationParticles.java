package net.valvivo.foundation.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.valvivo.foundation.Foundation;

/**
 * Particles foundation offers to other mods' blocks.
 */
public final class FoundationParticles {
    private static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(Foundation.MOD_ID, Registries.PARTICLE_TYPE);

    /** Steam rising from a finished soup. */
    public static final RegistrySupplier<SimpleParticleType> SOUP_STEAM = PARTICLES.register("soup_steam", () -> new SimpleParticleType(false));

    private FoundationParticles() {
    }

    public static void init() {
        PARTICLES.register();
    }
}
