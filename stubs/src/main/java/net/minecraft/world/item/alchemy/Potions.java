/*
 * Registers only the water potion, in the minecraft namespace.
 */
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's Potions: the vanilla potions the mods name. */
public final class Potions {
    public static final Holder<Potion> WATER = BuiltInRegistries.POTION.wrapAsHolder(
            Registry.register(BuiltInRegistries.POTION, ResourceLocation.withDefaultNamespace("water"), new Potion()));

    private Potions() {
    }
}
