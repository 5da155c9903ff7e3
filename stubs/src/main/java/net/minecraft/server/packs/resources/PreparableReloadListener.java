package net.minecraft.server.packs.resources;

/** Stand-in for Minecraft's PreparableReloadListener: runs again whenever resources are (re)loaded. */
public interface PreparableReloadListener {
    void reload(ResourceManager resources);
}
