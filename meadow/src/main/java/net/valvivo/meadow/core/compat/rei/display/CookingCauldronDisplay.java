/*
 * Turns one cooking-cauldron recipe into a display for the REI recipe viewer. It holds the
 * recipe's ingredients, its single result, a scaled duration, an optional liquid label and the
 * container stack for the category returned by getCategoryIdentifier.
 */
package net.valvivo.meadow.core.compat.rei.display;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Optional;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.api.common.util.EntryIngredients;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.valvivo.meadow.core.compat.rei.category.CookingCauldronCategory;
import net.valvivo.meadow.core.cooking.CookingLiquids;
import net.valvivo.meadow.core.recipes.CookingCauldronRecipe;

import org.jetbrains.annotations.Nullable;

public class CookingCauldronDisplay extends BasicDisplay {
    private final int duration;
    @Nullable
    private final class_2561 liquid;
    private final class_1799 container;

    public CookingCauldronDisplay(CookingCauldronRecipe recipe) {
        // One entry list per ingredient, in recipe order; the output is only the result, and no
        // location is given.
        super(EntryIngredients.ofIngredients(new ArrayList<>(recipe.method_8117())), Collections.singletonList(EntryIngredients.of(recipe.method_8110(registryAccess()))), Optional.empty());
        // Scaled by 20 and kept at least 1: 5 gives 100, and 0 or less gives 1.
        this.duration = Math.max(1, recipe.getCraftingDuration() * 20);
        // Null when no liquid is required; otherwise a translated label of the liquid and its
        // amount.
        this.liquid = recipe.getLiquid().map(required ->
                CookingLiquids.describe(required.id(), required.amount())).orElse(null);
        this.container = recipe.getContainer();
    }

    public int getDuration() {
        return duration;
    }

    @Nullable
    public class_2561 getLiquid() {
        return liquid;
    }

    public class_1799 getContainer() {
        return container;
    }

    @Override
    public CategoryIdentifier<?> getCategoryIdentifier() {
        return CookingCauldronCategory.COOKING_CAULDRON_DISPLAY;
    }
}
