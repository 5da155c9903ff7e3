package net.minecraft.world.level.levelgen.synth;

import net.minecraft.util.RandomSource;

/**
 * Stand-in for Minecraft's ImprovedNoise: gradient noise in three dimensions, about -1 to 1,
 * smooth between the whole-number lattice points. The lattice's shuffle and offset come from the
 * random source, so one seed always gives the same field.
 */
public final class ImprovedNoise {
    private final int[] permutation = new int[512];
    private final double xo;
    private final double yo;
    private final double zo;

    public ImprovedNoise(RandomSource random) {
        xo = random.nextDouble() * 256.0;
        yo = random.nextDouble() * 256.0;
        zo = random.nextDouble() * 256.0;
        for (int i = 0; i < 256; i++) permutation[i] = i;
        for (int i = 255; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int swap = permutation[i];
            permutation[i] = permutation[j];
            permutation[j] = swap;
        }
        System.arraycopy(permutation, 0, permutation, 256, 256);
    }

    public double noise(double x, double y, double z) {
        x += xo;
        y += yo;
        z += zo;
        int cellX = (int) Math.floor(x);
        int cellY = (int) Math.floor(y);
        int cellZ = (int) Math.floor(z);
        double fx = x - cellX;
        double fy = y - cellY;
        double fz = z - cellZ;
        int px = cellX & 255;
        int py = cellY & 255;
        int pz = cellZ & 255;
        double sum = 0.0;
        // Each of the cell's eight corners adds its gradient's dot product, weighted by a
        // smooth falloff along each axis.
        for (int corner = 0; corner < 8; corner++) {
            int dx = corner & 1;
            int dy = corner >> 1 & 1;
            int dz = corner >> 2 & 1;
            int hash = permutation[permutation[permutation[px + dx] + py + dy] + pz + dz];
            double weight = fade(dx == 1 ? fx : 1 - fx) * fade(dy == 1 ? fy : 1 - fy) * fade(dz == 1 ? fz : 1 - fz);
            sum += weight * gradient(hash, fx - dx, fy - dy, fz - dz);
        }
        return sum;
    }

    /** Zero slope and curvature at 0 and 1, so neighbouring cells join smoothly. */
    private static double fade(double t) {
        return t * t * t * (t * (t * 6 - 15) + 10);
    }

    /** One of twelve edge directions of a cube, picked by the hash, dotted with the offset. */
    private static double gradient(int hash, double x, double y, double z) {
        int h = hash % 12;
        double u = h < 8 ? x : y;
        double v = h < 4 ? y : h == 8 || h == 9 ? x : z;
        return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
    }
}
