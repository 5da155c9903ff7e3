package net.minecraft.core.particles;

/** Stand-in for Minecraft's ColorParticleOption: a particle tinted with an ARGB colour. */
public record ColorParticleOption(ParticleType<ColorParticleOption> type, int color) implements ParticleOptions {
    public static ColorParticleOption create(ParticleType<ColorParticleOption> type, int color) {
        return new ColorParticleOption(type, color);
    }

    @Override
    public String toString() {
        return String.format("%s(#%08X)", type, color);
    }
}
