package dev.architectury.platform;

import java.util.Optional;

import standin.Loader;

/** Stand-in for Architectury's Platform: the loaded mods, answered by the loader in use. */
public final class Platform {
    private Platform() {
    }

    public static Optional<Mod> getOptionalMod(String id) {
        return Loader.mods().stream().filter(mod -> mod.id().equals(id)).findFirst().map(info -> new Mod() {
            @Override
            public String getModId() {
                return info.id();
            }

            @Override
            public String getName() {
                return info.name();
            }

            @Override
            public String getVersion() {
                return info.version();
            }
        });
    }
}
