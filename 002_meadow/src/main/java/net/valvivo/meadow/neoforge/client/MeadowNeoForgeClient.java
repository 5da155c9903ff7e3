package net.valvivo.meadow.neoforge.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;
import net.valvivo.meadow.Meadow;

/**
 * NeoForge client entry point.
 */
@Mod(value = Meadow.MOD_ID, dist = Dist.CLIENT)
public class MeadowNeoForgeClient {
    public MeadowNeoForgeClient() {
        Meadow.initClient();
    }
}
