package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

/** Stand-in for Minecraft's RecipeSerializer: reads a recipe type's JSON. */
public interface RecipeSerializer<T extends Recipe<?>> {
    MapCodec<T> codec();
}
