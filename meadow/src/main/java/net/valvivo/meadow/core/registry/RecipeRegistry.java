/*
 * Pairs each of the two recipe kinds with a type and a serializer registered under the same id,
 * queued on deferred registers that init hands to the game.
 */
package net.valvivo.meadow.core.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.valvivo.meadow.Meadow;
import net.valvivo.meadow.core.recipes.CheeseFormRecipe;
import net.valvivo.meadow.core.recipes.CookingCauldronRecipe;

/**
 * meadow's recipe types and their serializers, each pair under one name.
 */
public final class RecipeRegistry {
    private static final DeferredRegister<RecipeType<?>> TYPES = DeferredRegister.create(Meadow.MOD_ID, Registries.RECIPE_TYPE);
    private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(Meadow.MOD_ID, Registries.RECIPE_SERIALIZER);

    /**
     * RecipeType.simple names the type with the same identifier it is registered under, so the
     * type's string form and its registry key agree.
     */
    public static final RegistrySupplier<RecipeType<CheeseFormRecipe>> CHEESE = TYPES.register("cheese", () -> RecipeType.simple(Meadow.identifier("cheese")));
    public static final RegistrySupplier<RecipeSerializer<CheeseFormRecipe>> CHEESE_SERIALIZER = SERIALIZERS.register("cheese", CheeseFormRecipe.Serializer::new);
    public static final RegistrySupplier<RecipeType<CookingCauldronRecipe>> COOKING = TYPES.register("cooking", () -> RecipeType.simple(Meadow.identifier("cooking")));
    public static final RegistrySupplier<RecipeSerializer<CookingCauldronRecipe>> COOKING_SERIALIZER = SERIALIZERS.register("cooking", CookingCauldronRecipe.Serializer::new);

    private RecipeRegistry() {
    }

    /**
     * Loading the class runs the field initializers first, so all four entries are queued before
     * the registers are hooked in.
     */
    public static void init() {
        TYPES.register();
        SERIALIZERS.register();
    }
}
