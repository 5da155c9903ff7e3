package net.neoforged.fml.loading;

import java.util.List;

import net.neoforged.fml.loading.moddiscovery.ModInfo;

import standin.Loader;

/** Stand-in for NeoForge's LoadingModList: the mods found before any is constructed. */
public class LoadingModList {
    private static final LoadingModList INSTANCE = new LoadingModList();

    public static LoadingModList get() {
        return INSTANCE;
    }

    public List<ModInfo> getMods() {
        return Loader.mods().stream().map(mod -> new ModInfo(mod.id())).toList();
    }
}
