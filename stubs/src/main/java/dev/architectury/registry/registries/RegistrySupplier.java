package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Architectury's RegistrySupplier: a registry entry, there once its register has run. */
public interface RegistrySupplier<T> extends Supplier<T> {
    ResourceLocation getId();

    boolean isPresent();
}
