package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

/** Stand-in for Minecraft's ClientLevel: the client's copy of a level, fed by the server's updates. */
public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension, int minBuildHeight, int maxBuildHeight) {
        super(dimension, true, minBuildHeight, maxBuildHeight);
    }

    public void overrideMapData(MapId id, MapItemSavedData data) {
        putMapData(id, data);
    }
}
