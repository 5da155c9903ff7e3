package net.valvivo.foundation.fabric;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ModInitializer;
import net.valvivo.foundation.Foundation;
import net.valvivo.foundation.fabric.config.FoundationFabricConfig;

/**
 * Fabric "main" entrypoint. The config is registered first, so PlatformHelper can read it from
 * anything the common init starts.
 */
public class FoundationFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        AutoConfig.register(FoundationFabricConfig.class, GsonConfigSerializer::new);
        Foundation.init();
    }
}
