package net.valvivo.meadow.fabric.client;

import net.fabricmc.api.ClientModInitializer;
import net.valvivo.meadow.Meadow;

/**
 * Fabric "client" entrypoint.
 */
public class MeadowFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        Meadow.initClient();
    }
}
