package net.valvivo.foundation.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.particles.ColorParticleOption;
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

    /** A splash in the colour of what was stirred. */
    public static final RegistrySupplier<ParticleType<ColorParticleOption>> DYE_SPLASH = PARTICLES.register("dye_splash", FoundationParticles::colored);
    /** A bubble in the colour of the soup it rises from. */
    public static final RegistrySupplier<ParticleType<ColorParticleOption>> COLORED_SOUP_BUBBLE = PARTICLES.register("colored_soup_bubble", FoundationParticles::colored);

    private FoundationParticles() {
    }

    private static ParticleType<ColorParticleOption> colored() {
        return new ParticleType<>() {
        };
    }

    public static void init() {
        PARTICLES.register();
    }
}
