package net.minecraft.server.packs.resources;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's ResourceProvider: finds one resource by its location. */
public interface ResourceProvider {
    Optional<Resource> getResource(ResourceLocation location);
}
