package net.neoforged.fml.loading.moddiscovery;

/** Stand-in for NeoForge's ModInfo: a mod found while loading. */
public record ModInfo(String getModId) {
}
