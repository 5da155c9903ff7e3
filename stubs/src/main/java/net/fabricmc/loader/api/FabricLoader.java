package net.fabricmc.loader.api;

import standin.Loader;

/** Stand-in for Fabric Loader's FabricLoader: which mods are loaded. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return Loader.mods().stream().anyMatch(mod -> mod.id().equals(id));
    }
}
