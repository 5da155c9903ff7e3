package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's ParticleTypes: the vanilla particles the mods spawn. */
public final class ParticleTypes {
    /**
     * Only these three of Minecraft's many particle types are registered by this class.
     */
    public static final SimpleParticleType SPLASH = register("splash");
    public static final SimpleParticleType FALLING_WATER = register("falling_water");
    public static final ParticleType<ItemParticleOption> ITEM = Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace("item"),
            new ParticleType<>() {
            });

    private ParticleTypes() {
    }

    private static SimpleParticleType register(String name) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(name), new SimpleParticleType(false));
    }
}
