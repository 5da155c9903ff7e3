package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

/** Stand-in for Minecraft's XoroshiroRandomSource: a seeded random source, over the stand-in's generator. */
public class XoroshiroRandomSource implements RandomSource {
    private final RandomSource random;

    public XoroshiroRandomSource(long seed) {
        random = RandomSource.create(seed);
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
