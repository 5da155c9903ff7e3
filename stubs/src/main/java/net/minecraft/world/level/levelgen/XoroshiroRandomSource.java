package net.minecraft.world.level.levelgen;

import java.util.Random;

import net.minecraft.util.RandomSource;

/** Stand-in for Minecraft's XoroshiroRandomSource: a seeded random source, over java.util.Random. */
public class XoroshiroRandomSource implements RandomSource {
    private final Random random;

    /**
     * The same seed gives a different sequence than Minecraft's Xoroshiro128++ generator.
     */
    public XoroshiroRandomSource(long seed) {
        random = new Random(seed);
    }

    @Override
    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    @Override
    public float nextFloat() {
        return random.nextFloat();
    }

    @Override
    public double nextDouble() {
        return random.nextDouble();
    }

    @Override
    public double nextGaussian() {
        return random.nextGaussian();
    }

    @Override
    public void setSeed(long seed) {
        random.setSeed(seed);
    }
}
