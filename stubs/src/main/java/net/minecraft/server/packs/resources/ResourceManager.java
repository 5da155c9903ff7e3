package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's ResourceManager: the resources of the game and every mod. */
public interface ResourceManager extends ResourceProvider {
    Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter);
}
