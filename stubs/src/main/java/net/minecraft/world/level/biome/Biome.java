package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's Biome: an entry of the biome registry, with its tags. */
public class Biome {
    public static final Holder<Biome> PLAINS = register("plains");
    public static final Holder<Biome> MEADOW = register("meadow");
    /** The whole nether is this biome here. */
    public static final Holder<Biome> WARPED_FOREST = register("warped_forest");

    private static Holder<Biome> register(String name) {
        return BuiltInRegistries.BIOME.wrapAsHolder(Registry.register(BuiltInRegistries.BIOME, ResourceLocation.withDefaultNamespace(name), new Biome()));
    }

    /** Stand-in for Biome.Precipitation: what falls from the sky. */
    public enum Precipitation {
        NONE,
        RAIN,
        SNOW
    }
}
