package net.neoforged.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

import standin.Loader;

/**
 * Stand-in for NeoForge's ModContainer: a loaded mod with its mod event bus, its configs and its
 * extension points. STARTUP configs are read as they are registered, the others once every mod
 * is constructed.
 */
public class ModContainer {
    private final Loader.ModInfo info;
    private final IEventBus eventBus = BusBuilder.builder().build();
    private final List<ModConfig> configs = new ArrayList<>();
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ModContainer(Loader.ModInfo info) {
        this.info = info;
    }

    public String getModId() {
        return info.id();
    }

    public Loader.ModInfo getModInfo() {
        return info;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    public List<ModConfig> getConfigs() {
        return configs;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        ModConfig config = new ModConfig(type, spec, getModId());
        configs.add(config);
        if (type == ModConfig.Type.STARTUP) load(config);
    }

    public <T> void registerExtensionPoint(Class<T> point, T extension) {
        extensions.put(point, extension);
    }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensions.get(point)));
    }

    public void loadConfigs() {
        configs.stream().filter(config -> config.getType() != ModConfig.Type.STARTUP).forEach(this::load);
    }

    private void load(ModConfig config) {
        config.getSpec().load(config.getFullPath());
        eventBus.post(new ModConfigEvent.Loading(config));
    }

    /** Reads the config files again, as NeoForge does when one changes on disk; STARTUP ones need a restart. */
    public void reloadConfigs() {
        for (ModConfig config : configs) {
            if (config.getType() == ModConfig.Type.STARTUP) continue;
            config.getSpec().load(config.getFullPath());
            eventBus.post(new ModConfigEvent.Reloading(config));
        }
    }
}
