package net.valvivo.meadow.neoforge;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.valvivo.meadow.Meadow;
import net.valvivo.meadow.neoforge.core.config.MeadowNeoForgeConfig;
import net.valvivo.meadow.platform.neoforge.PlatformHelperImpl;

/**
 * NeoForge common entry point.
 */
@Mod(Meadow.MOD_ID)
public class MeadowNeoForge {
    public MeadowNeoForge(IEventBus modEventBus, ModContainer modContainer) {
        // A STARTUP config is read as soon as it is registered, so the food fields are real
        // before any item is built from them.
        modContainer.registerConfig(ModConfig.Type.STARTUP, MeadowNeoForgeConfig.STARTUP_CONFIG);
        MeadowNeoForgeConfig.syncFood();
        modContainer.registerConfig(ModConfig.Type.COMMON, MeadowNeoForgeConfig.COMMON_CONFIG);
        modEventBus.addListener(ModConfigEvent.Loading.class, MeadowNeoForgeConfig::onLoad);
        modEventBus.addListener(ModConfigEvent.Reloading.class, MeadowNeoForgeConfig::onReload);
        PlatformHelperImpl.ENTITY_TYPES.register(modEventBus);
        Meadow.init();
    }
}
