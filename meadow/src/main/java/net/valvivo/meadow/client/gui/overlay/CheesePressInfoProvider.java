/*
 * Describes a cheese press for the overlay by checking its states in a fixed order and returning
 * at the first match: finished output waiting, ready, pressing, closed, empty, then filling. Each
 * state adds a status line, the press contents or recipe items, and hints for the next action.
 * Helpers compute the expected output from the matching cheese recipe. They also collect, without
 * duplicates, the milk buckets or rennet ingredients of recipes that fit what is already inside.
 */
package net.valvivo.meadow.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.valvivo.foundation.overlay.BlockInfoProvider;
import net.valvivo.foundation.overlay.InfoSection;
import net.valvivo.meadow.core.block.CheeseFormBlock;
import net.valvivo.meadow.core.block.entity.CheeseFormBlockEntity;
import net.valvivo.meadow.core.recipes.CheeseFormRecipe;
import net.valvivo.meadow.core.registry.RecipeRegistry;
import net.valvivo.meadow.platform.PlatformHelper;

import org.jetbrains.annotations.Nullable;

public class CheesePressInfoProvider implements BlockInfoProvider {
    @Override
    public List<InfoSection> describe(Level level, BlockPos pos, BlockState state, @Nullable BlockHitResult hit) {
        if (hit == null || !PlatformHelper.showCheesePressInfo() || !(state.getBlock() instanceof CheeseFormBlock)) {
            return List.of();
        }
        if (!(level.getBlockEntity(pos) instanceof CheeseFormBlockEntity form)) {
            return List.of();
        }

        List<InfoSection> sections = new ArrayList<>();

        // Finished cheese takes priority over every other state and is shown as the stored result
        // with the stored count.
        if (form.getResultCount() > 0) {
            sections.add(InfoSection.icons(Component.translatable("hud.meadow.cheese_press.take").withStyle(ChatFormatting.GREEN),
                    List.of(form.getResult().copyWithCount(form.getResultCount())), 6).withDecorations());
            sections.add(hint("hud.meadow.cheese_press.hint_take"));
            return sections;
        }

        // Computed once and reused by the ready, pressing and filling branches; it is empty when
        // no recipe matches the current milk and rennet.
        ItemStack result = result(level, form);

        if (form.isReady()) {
            sections.add(InfoSection.icons(Component.translatable("hud.meadow.cheese_press.ready").withStyle(ChatFormatting.GREEN),
                    List.of(result), 6).withDecorations());
            sections.add(hint("hud.meadow.cheese_press.hint_crank_up"));
            return sections;
        }

        if (form.isPressed()) {
            sections.add(InfoSection.title(Component.translatable("hud.meadow.cheese_press.pressing",
                    Math.round(form.pressProgress() * 100.0F)).withStyle(ChatFormatting.YELLOW)));
            sections.add(contents(form));
            if (!result.isEmpty()) {
                sections.add(InfoSection.icons(Component.translatable("hud.meadow.cheese_press.result").withStyle(ChatFormatting.GREEN),
                        List.of(result), 6).withDecorations());
            }
            return sections;
        }

        // Closed but not yet pressing: the crank progress is shown as a percentage, along with the
        // contents and a crank-down hint.
        if (!form.isOpen()) {
            sections.add(InfoSection.title(Component.translatable("hud.meadow.cheese_press.cranked",
                    Math.round(form.crankProgress(0.0F) * 100.0F)).withStyle(ChatFormatting.GRAY)));
            sections.add(contents(form));
            sections.add(hint("hud.meadow.cheese_press.hint_crank_down"));
            return sections;
        }

        // Nothing is inside yet, so every bucket and every rennet ingredient from all cheese
        // recipes is offered. The two lists are deduplicated separately and joined, buckets first.
        if (form.getMilkCount() == 0 && form.getRennet().isEmpty()) {
            List<ItemStack> start = choices(level, r -> true, CheeseFormRecipe::bucket);
            choices(level, r -> true, CheeseFormRecipe::ingredient).forEach(start::add);
            sections.add(InfoSection.icons(Component.translatable("hud.meadow.cheese_press.start_with"), start, 3));
            sections.add(hint("hud.meadow.cheese_press.hint_add"));
            return sections;
        }

        sections.add(InfoSection.title(Component.translatable("hud.meadow.cheese_press.filled",
                form.getMilkCount(), CheeseFormBlockEntity.MAX_MILK).withStyle(ChatFormatting.GRAY)));

        if (form.getRennet().isEmpty()) {
            sections.add(InfoSection.icons(Component.translatable("hud.meadow.cheese_press.needs_rennet").withStyle(ChatFormatting.GOLD),
                    choices(level, r -> r.bucket().test(form.getMilk()), CheeseFormRecipe::ingredient), 6));
        }

        sections.add(contents(form));

        // Reaching here with zero milk means rennet is present, so the buckets that pair with that
        // rennet are listed instead of a result.
        if (form.getMilkCount() == 0) {
            sections.add(InfoSection.icons(Component.translatable("hud.meadow.cheese_press.next"),
                    choices(level, r -> r.ingredient().test(form.getRennet()), CheeseFormRecipe::bucket), 3));
        } else if (!result.isEmpty()) {
            sections.add(InfoSection.icons(Component.translatable("hud.meadow.cheese_press.result").withStyle(ChatFormatting.GREEN),
                    List.of(result), 6).withDecorations());
        }

        // Each hint appears only while its action is still possible: adding milk below MAX_MILK,
        // adding rennet while that slot is empty, and cranking when the block entity allows it.
        if (form.getMilkCount() < CheeseFormBlockEntity.MAX_MILK) {
            sections.add(hint("hud.meadow.cheese_press.hint_milk"));
        }
        if (form.getRennet().isEmpty()) {
            sections.add(hint("hud.meadow.cheese_press.hint_rennet"));
        }
        if (form.canCrank()) {
            sections.add(hint("hud.meadow.cheese_press.hint_crank_down"));
        }
        return sections;
    }

    private static InfoSection contents(CheeseFormBlockEntity form) {
        List<ItemStack> items = new ArrayList<>();
        if (form.getMilkCount() > 0) {
            // Milk is held as one sample stack plus a separate count, so the shown stack takes
            // that count.
            items.add(form.getMilk().copyWithCount(form.getMilkCount()));
        }
        if (!form.getRennet().isEmpty()) {
            // Copied so the displayed stack is separate from the block entity's own.
            items.add(form.getRennet().copy());
        }
        return InfoSection.icons(Component.translatable("hud.meadow.cheese_press.in_cheese_press"), items, 6).withDecorations();
    }

    private static ItemStack result(Level level, CheeseFormBlockEntity form) {
        CheeseFormRecipe recipe = CheeseFormBlockEntity.recipeFor(level, form.getMilk(), form.getRennet());
        if (recipe == null) {
            return ItemStack.EMPTY;
        }
        ItemStack result = recipe.getResultItem(level.registryAccess());
        // Scales the recipe output by the amount of milk; a recipe yielding 1 with 3 milk previews
        // 3.
        return result.copyWithCount(result.getCount() * form.getMilkCount());
    }

    private static List<ItemStack> choices(Level level, Predicate<CheeseFormRecipe> filter, Function<CheeseFormRecipe, Ingredient> part) {
        List<ItemStack> choices = new ArrayList<>();
        // Scans every recipe of the cheese type; filter selects recipes, and part selects which
        // ingredient of each one supplies the items.
        for (RecipeHolder<CheeseFormRecipe> holder : level.getRecipeManager().getAllRecipesFor(RecipeRegistry.CHEESE.get())) {
            if (!filter.test(holder.value())) {
                continue;
            }
            for (ItemStack stack : part.apply(holder.value()).getItems()) {
                // Uniqueness is by item only, so variants of the same item collapse into the first
                // one found, stored with a count of 1.
                if (choices.stream().noneMatch(known -> ItemStack.isSameItem(known, stack))) {
                    choices.add(stack.copyWithCount(1));
                }
            }
        }
        return choices;
    }

    private static InfoSection hint(String key) {
        return InfoSection.title(Component.translatable(key).withStyle(ChatFormatting.GRAY));
    }
}
