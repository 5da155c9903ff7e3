package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's Biome: an entry of the biome registry, with its tags; every level is plains here. */
public class Biome {
    public static final Holder<Biome> PLAINS = BuiltInRegistries.BIOME.wrapAsHolder(
            Registry.register(BuiltInRegistries.BIOME, ResourceLocation.withDefaultNamespace("plains"), new Biome()));

    /** Stand-in for Biome.Precipitation: what falls from the sky. */
    public enum Precipitation {
        NONE,
        RAIN,
        SNOW
    }
}
