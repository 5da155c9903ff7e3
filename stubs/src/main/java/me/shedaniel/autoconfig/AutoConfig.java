package me.shedaniel.autoconfig;

import java.util.LinkedHashMap;
import java.util.Map;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;

/** Stand-in for AutoConfig: registers config classes and hands out their holders. */
public final class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new LinkedHashMap<>();

    private AutoConfig() {
    }

    public static <T extends ConfigData> ConfigHolder<T> register(Class<T> type, ConfigSerializer.Factory<T> factory) {
        ConfigHolder<T> holder = new ConfigHolder<>(factory.create(type.getAnnotation(Config.class), type));
        // Registering a class again replaces its holder here; AutoConfig throws for a class
        // already registered.
        HOLDERS.put(type, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> type) {
        ConfigHolder<T> holder = (ConfigHolder<T>) HOLDERS.get(type);
        if (holder == null) throw new RuntimeException("Config '" + type + "' has not been registered");
        return holder;
    }

    /** Every registered holder; the host reloads them all. */
    public static Iterable<ConfigHolder<?>> holders() {
        return HOLDERS.values();
    }
}
