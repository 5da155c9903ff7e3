package net.valvivo.meadow.core.recipes;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.valvivo.meadow.core.registry.RecipeRegistry;

/**
 * A cheese press recipe: the milk bucket it takes, the ingredient (rennet) it needs, and the
 * cheese one milk unit makes. The press matches on the bucket alone; slot 0 of an input is the
 * bucket, slot 1 the ingredient.
 */
public record CheeseFormRecipe(Ingredient bucket, Ingredient ingredient, ItemStack result) implements Recipe<RecipeInput> {

    @Override
    public boolean matches(RecipeInput input, Level level) {
        return bucket.test(input.getItem(0)) && ingredient.test(input.getItem(1));
    }

    @Override
    public ItemStack assemble(RecipeInput input, HolderLookup.Provider registries) {
        return result.copy();
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        NonNullList<Ingredient> ingredients = NonNullList.create();
        ingredients.add(bucket);
        ingredients.add(ingredient);
        return ingredients;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return RecipeRegistry.CHEESE_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return RecipeRegistry.CHEESE.get();
    }

    /**
     * Reads {"bucket": ingredient, "ingredient": ingredient, "result": {"id": item, "count": n}}.
     */
    public static class Serializer implements RecipeSerializer<CheeseFormRecipe> {
        private static final MapCodec<CheeseFormRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Ingredient.CODEC_NONEMPTY.fieldOf("bucket").forGetter(CheeseFormRecipe::bucket),
                Ingredient.CODEC_NONEMPTY.fieldOf("ingredient").forGetter(CheeseFormRecipe::ingredient),
                ItemStack.CODEC.fieldOf("result").forGetter(CheeseFormRecipe::result)
        ).apply(instance, CheeseFormRecipe::new));

        @Override
        public MapCodec<CheeseFormRecipe> codec() {
            return CODEC;
        }
    }
}
