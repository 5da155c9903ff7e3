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

    /** The client sees the entities the server tracks in this dimension (the same objects here). */
    @Override
    public java.util.List<net.minecraft.world.entity.Entity> entities() {
        return standin.Game.level(dimension()).entities();
    }

    /** The server sends its clock to the client. */
    @Override
    public long getGameTime() {
        return standin.Game.level(dimension()).getGameTime();
    }

    public void overrideMapData(MapId id, MapItemSavedData data) {
        putMapData(id, data);
    }
}
