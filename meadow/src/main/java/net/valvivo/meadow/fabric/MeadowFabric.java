package net.valvivo.meadow.fabric;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ModInitializer;
import net.valvivo.meadow.Meadow;
import net.valvivo.meadow.fabric.core.config.MeadowFabricConfig;

/**
 * Fabric "main" entrypoint. The config is registered first, so food values and other settings
 * are readable while the registries fill.
 */
public class MeadowFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        AutoConfig.register(MeadowFabricConfig.class, GsonConfigSerializer::new);
        Meadow.init();
    }
}
