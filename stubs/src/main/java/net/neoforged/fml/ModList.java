package net.neoforged.fml;

import standin.Loader;

/** Stand-in for NeoForge's ModList: which mods the loader found. */
public class ModList {
    private static final ModList INSTANCE = new ModList();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return Loader.mods().stream().anyMatch(mod -> mod.id().equals(modId));
    }
}
