package net.valvivo.meadow.fabric.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.valvivo.meadow.Meadow;
import net.valvivo.meadow.client.photo.PhotoCapture;

/**
 * Fabric "client" entrypoint.
 */
public class MeadowFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        Meadow.initClient();
        // A photo is read back once the level is drawn.
        WorldRenderEvents.END.register(context -> PhotoCapture.afterLevel());
    }
}
