package net.minecraft.core.component;

import java.util.function.Function;

import net.minecraft.nbt.Tag;

/** Stand-in for Minecraft's DataComponentType: a named piece of item data and how it is saved. */
public record DataComponentType<T>(String name, Function<T, Tag> save, Function<Tag, T> load) {
    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
