package net.minecraft.core;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** Stand-in for Minecraft's Holder: a registry entry with its id and the tags it is in. */
public interface Holder<T> {
    T value();

    boolean is(TagKey<T> tag);

    boolean is(ResourceLocation id);

    /** Stand-in for Holder.Reference: the holder a registry keeps for each entry. */
    final class Reference<T> implements Holder<T> {
        private final ResourceLocation id;
        private final T value;
        final Set<TagKey<T>> tags = new HashSet<>();

        Reference(ResourceLocation id, T value) {
            this.id = id;
            this.value = value;
        }

        @Override
        public T value() {
            return value;
        }

        public ResourceLocation id() {
            return id;
        }

        @Override
        public boolean is(TagKey<T> tag) {
            return tags.contains(tag);
        }

        @Override
        public boolean is(ResourceLocation other) {
            return id.equals(other);
        }
    }
}
