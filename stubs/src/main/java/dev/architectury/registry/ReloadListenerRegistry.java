package dev.architectury.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;

/** Stand-in for Architectury's ReloadListenerRegistry: listeners run when data is (re)loaded. */
public final class ReloadListenerRegistry {
    private static final List<PreparableReloadListener> DATA = new ArrayList<>();

    private ReloadListenerRegistry() {
    }

    public static void register(PackType type, PreparableReloadListener listener) {
        if (type == PackType.SERVER_DATA) DATA.add(listener);
    }

    /** Host glue: the data listeners, which the host runs on start and on reload. */
    public static List<PreparableReloadListener> dataListeners() {
        return DATA;
    }
}
