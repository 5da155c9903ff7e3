package net.valvivo.foundation.neoforge;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.valvivo.foundation.Foundation;
import net.valvivo.foundation.neoforge.config.FoundationNeoForgeConfig;

/**
 * NeoForge common entry point. The config's plain fields follow the file through the load and
 * reload listeners on the mod bus.
 */
@Mod(Foundation.MOD_ID)
public class FoundationNeoForge {
    public FoundationNeoForge(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, FoundationNeoForgeConfig.COMMON_CONFIG);
        modEventBus.addListener(ModConfigEvent.Loading.class, FoundationNeoForgeConfig::onLoad);
        modEventBus.addListener(ModConfigEvent.Reloading.class, FoundationNeoForgeConfig::onReload);
        Foundation.init();
    }
}
