package me.shedaniel.autoconfig;

import me.shedaniel.autoconfig.serializer.ConfigSerializer;

/** Stand-in for AutoConfig's ConfigHolder: the current config object, read by its serializer. */
public class ConfigHolder<T extends ConfigData> {
    private final ConfigSerializer<T> serializer;
    private T config;

    ConfigHolder(ConfigSerializer<T> serializer) {
        this.serializer = serializer;
        load();
    }

    public T getConfig() {
        return config;
    }

    /** Reads the file again; a missing file is written with the defaults. */
    public void load() {
        config = serializer.deserialize();
        serializer.serialize(config);
    }
}
