package net.minecraft.world.level.saveddata.maps;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's MapItemSavedData: a map's 128x128 colour ids and where it was made. */
public class MapItemSavedData {
    public final byte[] colors = new byte[128 * 128];
    public final int centerX;
    public final int centerZ;
    public final byte scale;
    public final boolean locked;
    public final ResourceKey<Level> dimension;
    private boolean dirty;

    private MapItemSavedData(int centerX, int centerZ, byte scale, boolean locked, ResourceKey<Level> dimension) {
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.scale = scale;
        this.locked = locked;
        this.dimension = dimension;
    }

    public static MapItemSavedData createFresh(double x, double z, byte scale, boolean trackingPosition, boolean unlimitedTracking, ResourceKey<Level> dimension) {
        // Unlike Minecraft, the centre is x and z cut to whole numbers, not snapped to the scale's
        // map grid, and both tracking flags are ignored.
        return new MapItemSavedData((int) x, (int) z, scale, false, dimension);
    }

    public static MapItemSavedData createForClient(byte scale, boolean locked, ResourceKey<Level> dimension) {
        return new MapItemSavedData(0, 0, scale, locked, dimension);
    }

    /** A locked copy: its colours no longer follow the world. */
    public MapItemSavedData locked() {
        MapItemSavedData copy = new MapItemSavedData(centerX, centerZ, scale, true, dimension);
        System.arraycopy(colors, 0, copy.colors, 0, colors.length);
        return copy;
    }

    public void setDirty() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }
}
