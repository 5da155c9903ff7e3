/*
 * On the client, runs Meadow's shared client setup when NeoForge builds this class, then hooks the
 * game event bus so that PhotoCapture.afterLevel runs during level rendering.
 */
package net.valvivo.meadow.neoforge.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.valvivo.meadow.Meadow;
import net.valvivo.meadow.client.photo.PhotoCapture;

/**
 * NeoForge client entry point.
 */
@Mod(value = Meadow.MOD_ID, dist = Dist.CLIENT)
public class MeadowNeoForgeClient {
    public MeadowNeoForgeClient() {
        Meadow.initClient();
        // A photo is read back once the level is drawn.
        NeoForge.EVENT_BUS.addListener(RenderLevelStageEvent.class, event -> {
            // The listener is called for every render stage, and only AFTER_LEVEL gets through.
            if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_LEVEL) {
                PhotoCapture.afterLevel();
            }
        });
    }
}
