/*
 * Builds the HUD lines for a cooking cauldron or either half of a cooking frame. It first resolves
 * the shared block entity through pot, then describe picks at most one status branch: needs heat,
 * cooking or skimming, result ready, next ingredients, or starting ingredients. Ingredient hints
 * come from scanning every cooking recipe in the level's recipe manager, with addFirst reducing
 * each Ingredient to one representative item and skipping repeats. beforeBackground looks up the
 * same block entity on its own to tint the tooltip border, so its foam and heat tests should stay
 * in step with describe.
 */
package net.valvivo.meadow.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.BlockHitResult;
import net.valvivo.foundation.overlay.BlockInfoProvider;
import net.valvivo.foundation.overlay.InfoSection;
import net.valvivo.foundation.tooltip.TooltipBorder;
import net.valvivo.meadow.Meadow;
import net.valvivo.meadow.core.block.CookingCauldronBlock;
import net.valvivo.meadow.core.block.CookingFrameBlock;
import net.valvivo.meadow.core.block.entity.CookingCauldronBlockEntity;
import net.valvivo.meadow.core.cooking.CookingLiquids;
import net.valvivo.meadow.core.recipes.CookingCauldronRecipe;
import net.valvivo.meadow.core.registry.RecipeRegistry;
import net.valvivo.meadow.platform.PlatformHelper;

import org.jetbrains.annotations.Nullable;

/**
 * HUD info for the cooking pot (cauldron or cooking frame).
 */
public class CookingPotInfoProvider implements BlockInfoProvider {

    private static final int SKIM_START_COLOR = -10496;
    private static final int SKIM_END_COLOR = -2084834;
    /**
     * The skim heading's colour moves from SKIM_START_COLOR to SKIM_END_COLOR over this many game
     * ticks after foam appears.
     */
    private static final float SKIM_FADE_TICKS = 100f;
    private static final ResourceLocation SKIM_ICON = Meadow.identifier("textures/gui/skim.png");
    private static final int SKIM_ICON_SIZE = 20;

    @Override
    public List<InfoSection> describe(Level level, BlockPos pos, BlockState state, @Nullable BlockHitResult hit) {
        CookingCauldronBlockEntity be = pot(level, pos, state);
        // No sections are returned when nothing is hit, the platform toggle is off, or no cauldron
        // block entity is found at the resolved position.
        if (hit == null || !PlatformHelper.showCookingPotInfo() || be == null) {
            return List.of();
        }
        List<InfoSection> sections = new ArrayList<>();
        // Heat is checked before anything else, so an unheated pot shows only the heat hint, even
        // if it holds ingredients or a finished result.
        if (!be.isHeated()) {
            sections.add(InfoSection.title(Component.translatable("hud.meadow.cooking_pot.needs_heat").withStyle(ChatFormatting.GOLD)));
            return sections;
        }

        List<ItemStack> stacks = be.getIngredients();
        if (be.isCooking()) {
            if (be.hasFoam()) {
                // Elapsed ticks since the foam appeared, scaled to 0..1. For example, 50 ticks
                // gives 0.5, halfway between the two colours. From 100 ticks on it stays at the
                // end colour, and a negative gap clamps to the start colour.
                float fade = Mth.clamp((level.getGameTime() - be.getFoamSince()) / SKIM_FADE_TICKS, 0f, 1f);
                // The mask keeps only the low 24 RGB bits and drops the alpha byte from the
                // interpolated ARGB value before it becomes a text colour.
                int rgb = FastColor.ARGB32.lerp(fade, SKIM_START_COLOR, SKIM_END_COLOR) & 0xFFFFFF;
                sections.add(InfoSection.image(Component.translatable("hud.meadow.cooking_pot.skim")
                        .withStyle(Style.EMPTY.withBold(true).withColor(TextColor.fromRgb(rgb))), SKIM_ICON, SKIM_ICON_SIZE));
            } else {
                sections.add(InfoSection.icons(Component.translatable("hud.meadow.cooking_pot.cooking"), stacks, 6));
            }
            return sections;
        }

        ItemStack result = be.getResult();
        if (!result.isEmpty()) {
            // An empty result container gives the take heading, otherwise the ready_to_fill
            // heading. copy() turns the plain Component back into a MutableComponent so withStyle
            // can be applied.
            Component heading = be.getResultContainer().isEmpty()
                    ? Component.translatable("hud.meadow.cooking_pot.take")
                    : Component.translatable("hud.meadow.cooking_pot.ready_to_fill");
            sections.add(InfoSection.icons(heading.copy().withStyle(ChatFormatting.GREEN), List.of(result), 6));
            return sections;
        }

        if (!stacks.isEmpty()) {
            CookingCauldronRecipe recipe = be.getRecipe();
            // With no matched recipe, or with the matched recipe's liquid present, next
            // ingredients are suggested. Otherwise only the missing liquid is named.
            if (recipe == null || be.hasLiquidFor(recipe)) {
                List<ItemStack> next = nextIngredients(level, stacks);
                if (!next.isEmpty()) {
                    sections.add(InfoSection.icons(Component.translatable("hud.meadow.cooking_pot.next"), next, 3));
                } else if (recipe == null) {
                    sections.add(InfoSection.title(Component.translatable("hud.meadow.cooking_pot.no_recipe").withStyle(ChatFormatting.RED)));
                }
            } else {
                // A recipe that declares no liquid adds nothing here, so the list stays empty.
                recipe.getLiquid().ifPresent(liquid ->
                        sections.add(InfoSection.title(Component.translatable("hud.meadow.cooking_pot.needs_liquid", CookingLiquids.name(liquid.id()))
                                .withStyle(ChatFormatting.GOLD))));
            }
            return sections;
        }

        // Reached only when the pot is empty: suggest the first ingredient of each recipe.
        List<ItemStack> starts = startIngredients(level);
        if (!starts.isEmpty()) {
            sections.add(InfoSection.icons(Component.translatable("hud.meadow.cooking_pot.start_with"), starts, 3));
        }
        return sections;
    }

    /**
     * A foaming pot that is still cooking gets the dedicated border colour pair. Any other heated
     * pot gets the hot border, and unheated pots leave the border untouched.
     */
    @Override
    public void beforeBackground(Level level, BlockPos pos, BlockState state) {
        CookingCauldronBlockEntity be = pot(level, pos, state);
        if (be == null) {
            return;
        }
        if (be.isCooking() && be.hasFoam()) {
            TooltipBorder.mark(-251668736, -256342517);
        } else if (be.isHeated()) {
            TooltipBorder.markHot();
        }
    }


    /**
     * Recipes with an empty ingredient list add nothing. The rest add one representative of their
     * first ingredient, deduplicated by item.
     */
    private static List<ItemStack> startIngredients(Level level) {
        List<ItemStack> out = new ArrayList<>();
        for (RecipeHolder<CookingCauldronRecipe> holder : level.getRecipeManager().getAllRecipesFor(RecipeRegistry.COOKING.get())) {
            if (!holder.value().getIngredients().isEmpty()) {
                addFirst(out, holder.value().getIngredients().getFirst());
            }
        }
        return out;
    }

    /**
     * Each recipe gets a working copy of its ingredients. Every pot stack removes up to its count
     * of matching entries, taking the first match each time. A recipe is rejected only when some
     * stack matches none of the remaining entries. For example, with a recipe of carrot, carrot
     * and potato, a pot holding 3 carrots removes two carrots and stops at the third. The stack
     * still counts as used, so potato is offered.
     */
    private static List<ItemStack> nextIngredients(Level level, List<ItemStack> current) {
        List<ItemStack> out = new ArrayList<>();
        for (RecipeHolder<CookingCauldronRecipe> holder : level.getRecipeManager().getAllRecipesFor(RecipeRegistry.COOKING.get())) {
            List<Ingredient> remaining = new ArrayList<>(holder.value().getIngredients());
            boolean compatible = true;
            for (ItemStack have : current) {
                boolean used = false;
                for (int i = 0; i < have.getCount(); i++) {
                    Ingredient match = remaining.stream().filter(ing -> ing.test(have)).findFirst().orElse(null);
                    if (match == null) {
                        break;
                    }
                    remaining.remove(match);
                    used = true;
                }
                if (!used) {
                    compatible = false;
                    break;
                }
            }
            if (!compatible) {
                continue;
            }
            // Whatever is left unmatched becomes a suggestion. A recipe whose ingredients are all
            // matched contributes nothing.
            remaining.forEach(ing -> addFirst(out, ing));
        }
        return out;
    }

    /**
     * Takes the first item of the ingredient's match list, with count 1. It skips the item if an
     * entry of the same item is already listed, and ingredients with no items are ignored.
     */
    private static void addFirst(List<ItemStack> out, Ingredient ingredient) {
        ItemStack[] items = ingredient.getItems();
        if (items.length > 0 && out.stream().noneMatch(existing -> ItemStack.isSameItem(existing, items[0]))) {
            out.add(items[0].copyWithCount(1));
        }
    }

    /**
     * A cauldron uses its own position. A frame's upper half looks one block down, so both halves
     * reach the entity at the lower half. Any other block yields null.
     */
    private static @Nullable CookingCauldronBlockEntity pot(Level level, BlockPos pos, BlockState state) {
        if (state.getBlock() instanceof CookingCauldronBlock) {
            return level.getBlockEntity(pos) instanceof CookingCauldronBlockEntity be ? be : null;
        }
        if (state.getBlock() instanceof CookingFrameBlock) {
            BlockPos base = state.getValue(CookingFrameBlock.HALF) == DoubleBlockHalf.UPPER ? pos.below() : pos;
            return level.getBlockEntity(base) instanceof CookingCauldronBlockEntity be ? be : null;
        }
        return null;
    }
}
