package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** Stand-in for Minecraft's Registry: ids to entries and back, with a holder per entry and its tags. */
public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        // Only ids are checked here. A value registered under two ids is kept, and getKey then
        // returns the later id, where Minecraft throws on a duplicate value.
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        Holder.Reference<V> holder = new Holder.Reference<>(id, value);
        registry.byId.put(id, holder);
        registry.byValue.put(value, holder);
        return value;
    }

    public T get(ResourceLocation id) {
        Holder.Reference<T> holder = byId.get(id);
        return holder == null ? null : holder.value();
    }

    public ResourceLocation getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.id();
    }

    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public Set<ResourceLocation> keySet() {
        return byId.keySet();
    }

    /** Entries by their id, as a string. */
    public com.mojang.serialization.Codec<Holder<T>> holderByNameCodec() {
        return json -> {
            Holder.Reference<T> holder = byId.get(ResourceLocation.parse(json.getAsString()));
            return holder == null ? com.mojang.serialization.DataResult.error("Unknown registry key in " + key + ": " + json) : com.mojang.serialization.DataResult.success(holder);
        };
    }

    public Holder<T> wrapAsHolder(T value) {
        // An unregistered value gives null here, where Minecraft wraps it as a direct holder.
        return byValue.get(value);
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    /** Empties every tag; the host fills them again when data reloads. */
    public void clearTags() {
        byId.values().forEach(holder -> holder.tags.clear());
    }

    /** Puts the entry with this id into the tag; the host fills tags from the data files. */
    public void bindTag(TagKey<T> tag, ResourceLocation id) {
        Holder.Reference<T> holder = byId.get(id);
        if (holder != null) holder.tags.add(tag);
    }

    public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
        return getTag(tag).map(set -> set.members()).orElse(List.of());
    }

    public Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) {
        List<Holder<T>> members = new ArrayList<>();
        for (Holder.Reference<T> holder : byId.values()) {
            if (holder.is(tag)) members.add(holder);
        }
        return members.isEmpty() ? Optional.empty() : Optional.of(new HolderSet.Named<>(tag, members));
    }

    @Override
    public Iterator<T> iterator() {
        return byValue.keySet().iterator();
    }
}
