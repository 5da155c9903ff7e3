/*
 * Pairs a config's type, spec and mod id, and names its file config/<modid>-<type>.toml whatever
 * the type.
 */
package net.neoforged.fml.config;

import java.nio.file.Path;

import net.neoforged.neoforge.common.ModConfigSpec;

import standin.Loader;

/** Stand-in for NeoForge's ModConfig: one spec of a mod, kept in config/&lt;modid&gt;-&lt;type&gt;.toml. */
public class ModConfig {
    public enum Type {
        COMMON,
        CLIENT,
        SERVER,
        STARTUP
    }

    private final Type type;
    private final ModConfigSpec spec;
    private final String modId;

    public ModConfig(Type type, ModConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public Type getType() {
        return type;
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    public String getModId() {
        return modId;
    }

    public String getFileName() {
        return modId + "-" + type.name().toLowerCase() + ".toml";
    }

    public Path getFullPath() {
        return Loader.GAME_DIR.resolve("config").resolve(getFileName());
    }
}
