package net.minecraft.world.entity;

/** Stand-in for Minecraft's VariantHolder: an entity that comes in variants. */
public interface VariantHolder<T> {
    T getVariant();

    void setVariant(T variant);
}
