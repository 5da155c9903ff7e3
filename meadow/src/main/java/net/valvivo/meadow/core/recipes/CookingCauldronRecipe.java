package net.valvivo.meadow.core.recipes;

import java.util.List;
import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.valvivo.meadow.core.cooking.CookingLiquids;
import net.valvivo.meadow.core.registry.RecipeRegistry;

import org.jetbrains.annotations.Nullable;

/**
 * A cooking pot recipe. Each ingredient takes one item of a distinct pot slot per batch, and the
 * pot's items must be exactly these. It may need some liquid, and it is served into its container
 * when it has one.
 *
 * @param time cooking time in seconds
 */
public record CookingCauldronRecipe(List<Ingredient> ingredients, ItemStack result, ItemStack container, Optional<Liquid> liquid, int time)
        implements Recipe<RecipeInput> {

    /**
     * The liquid a recipe needs and how many units of it one batch uses up.
     */
    public record Liquid(ResourceLocation id, int amount) {
        public static final Codec<Liquid> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                ResourceLocation.CODEC.fieldOf("id").forGetter(Liquid::id),
                Codec.intRange(1, CookingLiquids.CAPACITY).fieldOf("amount").forGetter(Liquid::amount)
        ).apply(instance, Liquid::new));
    }

    /**
     * Items needed from each pot slot for one batch, or null when the slots do not hold exactly
     * this recipe's ingredients.
     */
    private int @Nullable [] needed(List<ItemStack> slots) {
        int[] needed = new int[slots.size()];
        for (Ingredient ingredient : ingredients) {
            int slot = -1;
            for (int i = 0; i < slots.size() && slot < 0; i++) {
                if (ingredient.test(slots.get(i)) && needed[i] < slots.get(i).getCount()) {
                    slot = i;
                }
            }
            if (slot < 0) {
                return null;
            }
            needed[slot]++;
        }
        for (int i = 0; i < slots.size(); i++) {
            if (!slots.get(i).isEmpty() && needed[i] == 0) {
                return null;
            }
        }
        return needed;
    }

    public boolean matches(List<ItemStack> slots) {
        return needed(slots) != null;
    }

    /**
     * How many batches the slots hold, 0 when they do not match.
     */
    public int maxBatch(List<ItemStack> slots) {
        int[] needed = needed(slots);
        if (needed == null) {
            return 0;
        }
        int batch = Integer.MAX_VALUE;
        for (int i = 0; i < needed.length; i++) {
            if (needed[i] > 0) {
                batch = Math.min(batch, slots.get(i).getCount() / needed[i]);
            }
        }
        return batch;
    }

    public void consume(List<ItemStack> slots, int batch) {
        int[] needed = needed(slots);
        if (needed != null) {
            for (int i = 0; i < needed.length; i++) {
                slots.get(i).shrink(needed[i] * batch);
            }
        }
    }

    public int getCraftingDuration() {
        return time;
    }

    public Optional<Liquid> getLiquid() {
        return liquid;
    }

    /**
     * What the dish is served into; empty when it is taken by hand.
     */
    public ItemStack getContainer() {
        return container;
    }

    /**
     * A copy: the pot changes the stack it gets.
     */
    public ItemStack getResultItem() {
        return result.copy();
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return getResultItem();
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        NonNullList<Ingredient> list = NonNullList.create();
        list.addAll(ingredients);
        return list;
    }

    @Override
    public boolean matches(RecipeInput input, Level level) {
        NonNullList<ItemStack> slots = NonNullList.create();
        for (int i = 0; i < input.size(); i++) {
            slots.add(input.getItem(i));
        }
        return matches(slots);
    }

    @Override
    public ItemStack assemble(RecipeInput input, HolderLookup.Provider registries) {
        return getResultItem();
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return RecipeRegistry.COOKING_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return RecipeRegistry.COOKING.get();
    }

    /**
     * Reads {"ingredients": [...], "result": stack, "container": stack?, "liquid": {"id", "amount"}?,
     * "time": seconds?}.
     */
    public static class Serializer implements RecipeSerializer<CookingCauldronRecipe> {
        private static final MapCodec<CookingCauldronRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Ingredient.CODEC_NONEMPTY.listOf().fieldOf("ingredients").forGetter(CookingCauldronRecipe::ingredients),
                ItemStack.CODEC.fieldOf("result").forGetter(CookingCauldronRecipe::result),
                ItemStack.CODEC.optionalFieldOf("container", ItemStack.EMPTY).forGetter(CookingCauldronRecipe::container),
                Liquid.CODEC.optionalFieldOf("liquid").forGetter(CookingCauldronRecipe::liquid),
                Codec.INT.optionalFieldOf("time", 10).forGetter(CookingCauldronRecipe::time)
        ).apply(instance, CookingCauldronRecipe::new));

        @Override
        public MapCodec<CookingCauldronRecipe> codec() {
            return CODEC;
        }
    }
}
