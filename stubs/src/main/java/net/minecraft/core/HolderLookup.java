package net.minecraft.core;

/** Stand-in for Minecraft's HolderLookup: access to the registries while saving and loading. */
public interface HolderLookup {
    /** Stand-in for HolderLookup.Provider; the host has one set of registries, so it carries nothing. */
    interface Provider {
    }
}
