package net.valvivo.meadow.core.world;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2902;
import net.minecraft.class_3481;
import net.minecraft.class_3756;
import net.minecraft.class_4543;
import net.minecraft.class_6677;
import net.valvivo.meadow.core.registry.ObjectRegistry;
import net.valvivo.meadow.core.registry.TagRegistry;
import net.valvivo.meadow.platform.PlatformHelper;

/**
 * Paints limestone wall onto the steep slopes of meadow biomes.
 *
 * <p>Only the top {@link #ROCK_DEPTH} terrain blocks below the
 * {@code WORLD_SURFACE_WG} height of each column are replaced.
 *
 * <p>Does nothing when the Limestone Cliffs config switch is off.
 */
public final class MeadowCliffs {
    private MeadowCliffs() {
    }

    /** A column must be at least this steep before it is called a cliff. */
    private static final int ROCK_RISE = 6;
    /** How many blocks below the surface a cliff is painted. */
    private static final int ROCK_DEPTH = 3;
    /**
     * How many columns on each side the slope is measured over.
     */
    private static final int REACH = 3;

    private static final class_3756 BAND = new class_3756(new class_6677(300249317L));
    private static final class_3756 EDGE = new class_3756(new class_6677(60782L));
    private static final class_3756 PATCH = new class_3756(new class_6677(791039L));

    public static void paint(class_2791 chunk, class_4543 biomes) {
        if (!PlatformHelper.enableLimestoneCliffs()) {
            return;
        }
        // These are world block coordinates of the chunk's first column. The noise below is
        // sampled at world positions, so patterns run unbroken across chunk borders.
        int baseX = chunk.method_12004().method_8326();
        int baseZ = chunk.method_12004().method_8328();

        // Columns are packed as (x << 4) | z, which fits in 256 slots for x and z in 0..15. For
        // example, x=2, z=5 gives index 37.
        int[] top = new int[16 * 16];
        int[] grade = new int[16 * 16];
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                top[(x << 4) | z] = chunk.method_12005(class_2902.class_2903.field_13194, x, z);
            }
        }
        // This is a separate pass because rawRise reads heights up to REACH columns away, so every
        // entry of top must be filled first.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                grade[(x << 4) | z] = rawRise(top, x, z);
            }
        }

        class_2338.class_2339 at = new class_2338.class_2339();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int y = top[(x << 4) | z];
                // Needs room to carve into, so the bottom row is never touched.
                if (y <= chunk.method_31607() + 1) {
                    continue;
                }
                int worldX = baseX + x;
                int worldZ = baseZ + z;

                // Keyed to the surface biome.
                if (!biomes.method_22393(at.method_10103(worldX, y, worldZ)).method_40220(TagRegistry.IS_MEADOW)) {
                    continue;
                }
                // Breaks the contour lines into ragged bands
                double dither = EDGE.method_33658(worldX * 0.06, 0.0, worldZ * 0.06) * 1.5;
                if (smoothed(grade, x, z) + dither < ROCK_RISE) {
                    continue;
                }

                // This paints the ROCK_DEPTH blocks under the surface height and stops above the
                // chunk floor. For y=80 it paints 79, 78 and 77.
                for (int wall = y - 1; wall > y - 1 - ROCK_DEPTH && wall > chunk.method_31607(); wall--) {
                    at.method_10103(worldX, wall, worldZ);

                    // A skipped block still uses up one step of the depth, so the wall never
                    // reaches deeper than ROCK_DEPTH below the surface.
                    if (!isTerrain(chunk.method_8320(at))) {
                        continue;
                    }
                    chunk.method_12010(at, pick(worldX, wall, worldZ), false);
                }
            }
        }
    }

    private static class_2680 pick(int worldX, int y, int worldZ) {
        // Horizontal stripes rather than blobs
        double band = BAND.method_33658(worldX * 0.045, y * 0.35, worldZ * 0.045);
        double patch = PATCH.method_33658(worldX * 0.1, y * 0.1, worldZ * 0.1);
        // Patch is tested before band, so cobbled limestone wins wherever both thresholds are
        // passed.
        if (patch > 0.55) {
            return ObjectRegistry.COBBLED_LIMESTONE.get().method_9564();
        }
        if (band > 0.38) {
            return class_2246.field_27114.method_9564();
        }
        return ObjectRegistry.LIMESTONE.get().method_9564();
    }

    /**
     * Steepness at the column, averaged over its 3x3 neighbourhood within the chunk.
     */
    private static int smoothed(int[] grade, int x, int z) {
        int sum = 0;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // Clamping repeats the edge columns, so near the chunk border those columns weigh
                // more in the average.
                sum += grade[(Math.clamp(x + dx, 0, 15) << 4) | Math.clamp(z + dz, 0, 15)];
            }
        }
        // The result is rounded rather than truncated. A sum of 50 gives 50/9 = 5.56, which rounds
        // to 6 and reaches ROCK_RISE.
        return Math.round(sum / 9f);
    }

    /**
     * Height change across {@link #REACH} columns on each side along both axes,
     * clamped to the chunk; the steeper axis wins.
     */
    private static int rawRise(int[] top, int x, int z) {
        int west = Math.max(0, x - REACH);
        int east = Math.min(15, x + REACH);
        int north = Math.max(0, z - REACH);
        int south = Math.min(15, z + REACH);
        // Both axes are put on the same scale as a full 6-column span. A rise of 9 over 6 columns
        // gives 6, which equals ROCK_RISE. At x=0 the span is only 3, so a rise of 3 gives 4.
        int alongX = scaled(top[(east << 4) | z] - top[(west << 4) | z], east - west);
        int alongZ = scaled(top[(x << 4) | south] - top[(x << 4) | north], south - north);
        return Math.max(alongX, alongZ);
    }

    /** Normalises a height difference by its span, so a clamped span near the chunk edge is not understated. */
    private static int scaled(int difference, int span) {
        return span == 0 ? 0 : Math.round(Math.abs(difference) * 4.0f / span);
    }

    /**
     * Solid, dry terrain that a cliff may replace.
     */
    private static boolean isTerrain(class_2680 state) {
        // Air and any block that holds a fluid, waterlogged ones included, are never replaced.
        if (state.method_26215() || !state.method_26227().method_15769()) {
            return false;
        }
        return state.method_26164(class_3481.field_29822)
                || state.method_26164(class_3481.field_25806)
                || state.method_27852(class_2246.field_10255);
    }
}
