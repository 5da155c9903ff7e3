package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

/** Stand-in for Minecraft's BiomeTags: the vanilla biome tags the mods read. */
public final class BiomeTags {
    public static final TagKey<Biome> PRODUCES_CORALS_FROM_BONEMEAL = TagKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace("produces_corals_from_bonemeal"));

    private BiomeTags() {
    }
}
