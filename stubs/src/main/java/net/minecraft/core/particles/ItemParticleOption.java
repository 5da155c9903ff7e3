package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's ItemParticleOption: bits of an item. */
public record ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack item) implements ParticleOptions {
    @Override
    public String toString() {
        return type + "(" + item.getItem() + ")";
    }
}
