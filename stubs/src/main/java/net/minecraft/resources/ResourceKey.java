package net.minecraft.resources;

/** Stand-in for Minecraft's ResourceKey: names an entry (or a registry) within a registry. */
public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    /**
     * New key per call; Minecraft interns one per registry and location.
     */
    public static <T> ResourceKey<T> create(ResourceKey<? extends net.minecraft.core.Registry<T>> registry, ResourceLocation location) {
        return new ResourceKey<>(registry.location(), location);
    }

    public static <T> ResourceKey<net.minecraft.core.Registry<T>> createRegistryKey(ResourceLocation location) {
        return new ResourceKey<>(ResourceLocation.withDefaultNamespace("root"), location);
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + location + "]";
    }
}
