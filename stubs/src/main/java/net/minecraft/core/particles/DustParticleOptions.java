package net.minecraft.core.particles;

import org.joml.Vector3f;

/** Stand-in for Minecraft's DustParticleOptions: coloured redstone dust. */
public record DustParticleOptions(Vector3f color, float scale) implements ParticleOptions {
    @Override
    public String toString() {
        return String.format("minecraft:dust(%.1f %.1f %.1f)", color.x, color.y, color.z);
    }
}
