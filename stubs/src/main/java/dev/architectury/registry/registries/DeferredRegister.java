package dev.architectury.registry.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import standin.Loader;

/**
 * Stand-in for Architectury's DeferredRegister: entries of one registry under a mod's namespace,
 * registered when the loader in use registers (Fabric: at once; NeoForge: on the RegisterEvent).
 */
public class DeferredRegister<T> {
    private final String modId;
    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(String modId, ResourceKey<Registry<T>> key) {
        this.modId = modId;
        this.key = key;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) {
        return new DeferredRegister<>(modId, key);
    }

    @SuppressWarnings("unchecked")
    public <R extends T> RegistrySupplier<R> register(String name, Supplier<? extends R> supplier) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(modId, name);
        entries.put(id, supplier);
        Registry<T> registry = BuiltInRegistries.registry(key);
        return new RegistrySupplier<>() {
            @Override
            public R get() {
                R value = (R) registry.get(id);
                if (value == null) throw new NullPointerException("Registry Object not present: " + id);
                return value;
            }

            @Override
            public ResourceLocation getId() {
                return id;
            }

            @Override
            public boolean isPresent() {
                return registry.containsKey(id);
            }
        };
    }

    /**
     * Nothing here stops a second call, which hands the loader the same entries again;
     * Architectury's DeferredRegister throws an IllegalStateException when register() is called
     * twice.
     */
    public void register() {
        Loader.onRegister(modId, key, () -> entries.forEach((id, supplier) -> Registry.register(BuiltInRegistries.registry(key), id, supplier.get())));
    }
}
