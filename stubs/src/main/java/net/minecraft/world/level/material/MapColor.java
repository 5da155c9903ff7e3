package net.minecraft.world.level.material;

/** Stand-in for Minecraft's MapColor: vanilla's map colours, their ids and RGB values, each in four brightnesses. */
public final class MapColor {
    private static final MapColor[] COLORS = new MapColor[64];
    private static final int[] VALUES = {0, 8368696, 16247203, 13092807, 16711680, 10526975, 10987431, 31744, 16777215, 10791096,
        9923917, 7368816, 4210943, 9402184, 16776437, 14188339, 11685080, 6724056, 15066419, 8375321, 15892389, 5000268, 10066329,
        5013401, 8339378, 3361970, 6704179, 6717235, 10040115, 1644825, 16445005, 6085589, 4882687, 55610, 8476209, 7340544,
        13742497, 10441252, 9787244, 7367818, 12223780, 6780213, 10505550, 3746083, 8874850, 5725276, 8014168, 4996700, 4993571,
        5001770, 9321518, 2430480, 12398641, 9715553, 6035741, 1474182, 3837580, 5647422, 1356933, 6579300, 14200723, 8365974};
    static {
        for (int id = 0; id < VALUES.length; id++) COLORS[id] = new MapColor(id, VALUES[id]);
    }
    public static final MapColor NONE = COLORS[0];
    public static final MapColor GRASS = COLORS[1];
    public static final MapColor STONE = COLORS[11];
    public static final MapColor WATER = COLORS[12];
    public static final MapColor WOOD = COLORS[13];
    public static final MapColor COLOR_RED = COLORS[28];
    public static final MapColor COLOR_YELLOW = COLORS[18];

    public final int id;
    public final int col;

    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }

    /**
     * An id outside 0 to 63, or 62 and 63, which have no colour, gives null in this stub, unlike
     * vanilla, which throws for an id out of range and gives NONE for an id with no colour.
     */
    public static MapColor byId(int id) {
        return id >= 0 && id < COLORS.length ? COLORS[id] : null;
    }

    public byte getPackedId(Brightness brightness) {
        return (byte) (id << 2 | brightness.id);
    }

    /** Stand-in for MapColor.Brightness: the shade a colour is drawn in on a map. */
    public enum Brightness {
        LOW(0, 180),
        NORMAL(1, 220),
        HIGH(2, 255),
        LOWEST(3, 135);

        public final int id;
        public final int modifier;

        Brightness(int id, int modifier) {
            this.id = id;
            this.modifier = modifier;
        }
    }
}
