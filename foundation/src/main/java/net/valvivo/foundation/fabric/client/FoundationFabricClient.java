/*
 * Hands client startup on Fabric to Foundation.initClient, the client setup both loaders share.
 */
package net.valvivo.foundation.fabric.client;

import net.fabricmc.api.ClientModInitializer;
import net.valvivo.foundation.Foundation;

/**
 * Fabric "client" entrypoint.
 */
public class FoundationFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        Foundation.initClient();
    }
}
