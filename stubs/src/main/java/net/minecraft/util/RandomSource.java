package net.minecraft.util;

import java.util.Random;

/** Stand-in for Minecraft's RandomSource: a source of random numbers. */
public interface RandomSource {
    static RandomSource create() {
        return create(new Random().nextLong());
    }

    /** The stand-in's one generator, over java.util.Random. */
    static RandomSource create(long seed) {
        return new net.minecraft.world.level.levelgen.XoroshiroRandomSource(seed);
    }

    int nextInt(int bound);

    float nextFloat();

    double nextDouble();

    double nextGaussian();

    void setSeed(long seed);
}
