/*
 * Runs a cheese press that holds one milk template with a count of up to MAX_MILK and one rennet
 * item. Cranking lowers `crank` to CRANK_TICKS, `pressTicks` then counts up to the platform
 * duration, and cranking back to zero calls finish, which turns the inputs into a one-count result
 * template plus `resultCount`. tick drives all of this, and crank(), insert and the inventory
 * overrides feed it. The inventory view has three slots: the milk and rennet slots only take
 * input, and the output slot hands out leftovers before results. Every method_5431 call also sends
 * an update packet to tracking players, which keeps client animation in step.
 */
package net.valvivo.meadow.core.block.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;
import net.minecraft.class_8786;
import net.valvivo.foundation.util.LibUtil;
import net.valvivo.meadow.core.recipes.CheeseFormRecipe;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;
import net.valvivo.meadow.core.registry.RecipeRegistry;
import net.valvivo.meadow.platform.PlatformHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CheeseFormBlockEntity extends class_2586 implements class_1278 {

    /**
     * Cap enforced by canAddMilk; finish multiplies the recipe output count by the milk count, so
     * this also bounds the yield.
     */
    public static final int MAX_MILK = 4;

    /**
     * Number of crank steps from fully up (0) to fully down; also the divisor in crankProgress.
     */
    public static final int CRANK_TICKS = 40;

    /**
     * Each successful crank() keeps the crank turning for this many ticks, so input must be
     * repeated to keep it moving.
     */
    private static final int CRANK_HOLD_TICKS = 6;
    private static final int CRANK_SOUND_INTERVAL = 5;
    private static final int SYNC_INTERVAL = 20;

    public static final int SLOT_MILK = 0;
    public static final int SLOT_RENNET = 1;
    public static final int SLOT_OUTPUT = 2;
    /**
     * Applies only to items that have a container remainder (see hasRoomForLeftover).
     */
    private static final int MAX_LEFTOVERS = 16;
    private static final int[] SLOTS_FOR_DOWN = {SLOT_OUTPUT};
    private static final int[] SLOTS_FOR_REST = {SLOT_MILK, SLOT_RENNET};

    /**
     * One-count template; how many milks are loaded lives in milkCount.
     */
    private class_1799 milk = class_1799.field_8037;
    private int milkCount;
    private class_1799 rennet = class_1799.field_8037;
    /**
     * One-count template; the real amount is resultCount, and both are reset together.
     */
    private class_1799 result = class_1799.field_8037;
    private int resultCount;
    /**
     * Always clamped to 0..CRANK_TICKS by turn.
     */
    private int crank;
    private int crankTicks;
    /**
     * Zero means pressing has not started; once above zero it keeps isPressed true while the crank
     * rises again.
     */
    private int pressTicks;
    /**
     * Remainders and rejected items; every output path serves these before the result.
     */
    private final List<class_1799> leftovers = new ArrayList<>();

    public CheeseFormBlockEntity(class_2338 pos, class_2680 state) {
        super(EntityTypeRegistry.CHEESE_FORM_BLOCK_ENTITY.get(), pos, state);
    }

    public static void tick(class_1937 level, class_2338 pos, class_2680 state, CheeseFormBlockEntity press) {
        // A partly lowered crank with no pressing yet snaps back to 0 if milk or rennet is
        // missing.
        if (!level.method_8608() && press.crank > 0 && press.pressTicks == 0 && (press.milkCount == 0 || press.rennet.method_7960())) {
            press.crank = 0;
            press.crankTicks = 0;
            press.method_5431();
        }
        // While this holds, crank() renews the hold window every tick.
        if (!level.method_8608() && level.method_49803(pos)) {
            press.crank();
        }

        // Runs on both sides so the client animates; turn skips sounds and syncing on the client.
        if (press.crankTicks > 0) {
            press.crankTicks--;
            press.turn(level, pos);
        }

        // Pressing counts only after the crank reached the bottom; a sync every SYNC_INTERVAL
        // ticks keeps pressProgress on clients close.
        if (press.isPressed() && !press.isReady()) {
            press.pressTicks++;
            if (!level.method_8608()) {
                if (press.isReady()) {
                    level.method_8396(null, pos, class_3417.field_15148, class_3419.field_15245, 0.6F, 0.8F);
                    press.method_5431();
                } else if (press.pressTicks % SYNC_INTERVAL == 0) {
                    press.method_5431();
                }
            }
        }
    }

    // Lowers the crank while pressing, raises it again once the cheese is ready.
    private void turn(class_1937 level, class_2338 pos) {
        // Direction follows readiness: down before the cheese is ready, up after.
        boolean up = isReady();
        if (!up && (milkCount == 0 || rennet.method_7960())) {
            crankTicks = 0;
            return;
        }
        int before = crank;
        // Clamped step. For example, at crank 40 going down the value stays 40, equals `before`,
        // and turning stops until pressing finishes.
        crank = Math.max(0, Math.min(CRANK_TICKS, crank + (up ? -1 : 1)));
        if (crank == before) {
            crankTicks = 0;
            return;
        }
        if (level.method_8608()) return;

        // Sound every fifth step, with pitch randomised in 0.6–0.8.
        if (crank % CRANK_SOUND_INTERVAL == 0) {
            level.method_8396(null, pos, class_3417.field_14699, class_3419.field_15245, 0.3F, 0.6F + level.field_9229.method_43057() * 0.2F);
        }
        // Reaching the bottom makes isPressed true, so the next tick starts counting pressTicks.
        if (crank == CRANK_TICKS) {
            level.method_8396(null, pos, class_3417.field_14718, class_3419.field_15245, 0.8F, 0.7F);
            method_5431();
        } else if (up && crank == 0) {
            finish(level);
        } else if (crank % CRANK_SOUND_INTERVAL == 0) {
            method_5431();
        }
    }

    /**
     * Resolves the recipe from the stored inputs. With no recipe the empty stack's count is 0, so
     * resultCount becomes 0. For example, an output of 2 with 3 milks gives resultCount 6 and a
     * template of 1.
     */
    private void finish(class_1937 level) {
        CheeseFormRecipe recipe = recipeFor(level, milk, rennet);
        result = recipe == null ? class_1799.field_8037 : recipe.method_8110(level.method_30349()).method_7972();
        resultCount = result.method_7947() * milkCount;
        result.method_7939(1);

        milk = class_1799.field_8037;
        milkCount = 0;
        rennet = class_1799.field_8037;
        pressTicks = 0;
        crank = 0;
        crankTicks = 0;

        level.method_8396(null, field_11867, class_3417.field_14770, class_3419.field_15245, 0.8F, 0.8F);
        method_5431();
    }

    /**
     * Returns false when canCrank refuses. Only the call that starts a turn syncs; later calls
     * just refresh the window.
     */
    public boolean crank() {
        if (!canCrank()) return false;
        boolean started = crankTicks <= 0;
        crankTicks = CRANK_HOLD_TICKS;
        if (started) method_5431();
        return true;
    }

    /**
     * A waiting result blocks cranking. After readiness it is allowed while the crank is above 0,
     * and before that only with room below and both ingredients present.
     */
    public boolean canCrank() {
        if (!result.method_7960()) return false;
        if (isReady()) return crank > 0;
        return crank < CRANK_TICKS && milkCount > 0 && !rennet.method_7960();
    }

    /**
     * Needs the press at rest and below the cap, a stack matching the stored milk under
     * method_7984 (or no milk yet), and a recipe for it with the current rennet.
     */
    public boolean canAddMilk(class_1937 level, class_1799 stack) {
        if (!isOpen() || milkCount >= MAX_MILK) return false;
        if (!(milk.method_7960() || class_1799.method_7984(milk, stack))) return false;
        return recipeFor(level, stack, rennet) != null;
    }

    /**
     * Accepts rennet that some recipe takes together with the stored milk, or with any milk if
     * none is stored.
     */
    public boolean canAddRennet(class_1937 level, class_1799 stack) {
        if (!isOpen() || !rennet.method_7960()) return false;
        for (class_8786<CheeseFormRecipe> holder : level.method_8433().method_30027(RecipeRegistry.CHEESE.get())) {
            CheeseFormRecipe recipe = holder.comp_1933();
            if (recipe.ingredient().method_8093(stack) && (milk.method_7960() || recipe.bucket().method_8093(milk))) return true;
        }
        return false;
    }

    /**
     * Callers must check canAddMilk first; only the first stack becomes the template and later
     * ones only raise the count.
     */
    public void addMilk(class_1799 stack) {
        if (milk.method_7960()) milk = stack.method_46651(1);
        milkCount++;
        method_5431();
    }

    public void addRennet(class_1799 stack) {
        rennet = stack.method_46651(1);
        method_5431();
    }

    /**
     * Returns leftovers, then resultCount single copies, and clears both.
     */
    public class_2371<class_1799> takeResult() {
        class_2371<class_1799> taken = class_2371.method_10211();
        taken.addAll(leftovers);
        leftovers.clear();
        for (int i = 0; i < resultCount; i++) taken.add(result.method_46651(1));
        result = class_1799.field_8037;
        resultCount = 0;
        method_5431();
        return taken;
    }

    // Picks the matching recipe with the most specific milk ingredient among those that take the
    // rennet; an empty rennet takes any.
    @Nullable
    public static CheeseFormRecipe recipeFor(class_1937 level, class_1799 milk, class_1799 rennet) {
        if (milk.method_7960()) return null;
        CheeseFormRecipe best = null;
        int bestChoices = Integer.MAX_VALUE;
        for (class_8786<CheeseFormRecipe> holder : level.method_8433().method_30027(RecipeRegistry.CHEESE.get())) {
            CheeseFormRecipe recipe = holder.comp_1933();
            // The number of stacks the milk ingredient lists measures specificity. Because the
            // comparison is strict, ties keep the recipe met first; a recipe listing 1 stack beats
            // one listing 3.
            int choices = recipe.bucket().method_8105().length;
            if (recipe.bucket().method_8093(milk) && (rennet.method_7960() || recipe.ingredient().method_8093(rennet)) && choices < bestChoices) {
                best = recipe;
                bestChoices = choices;
            }
        }
        return best;
    }

    /**
     * Inputs are accepted only when the crank is up, nothing is pressing and no result waits.
     */
    public boolean isOpen() {
        return crank == 0 && pressTicks == 0 && result.method_7960();
    }

    public boolean isPressed() {
        return crank >= CRANK_TICKS || pressTicks > 0;
    }

    public boolean isReady() {
        return pressTicks >= PlatformHelper.getCheesePressDuration();
    }

    public boolean isCranking() {
        return crankTicks > 0;
    }

    /**
     * Interpolates one step in the turning direction. For example, crank 20 going down with
     * partialTick 0.5 gives 20.5/40 = 0.5125.
     */
    public float crankProgress(float partialTick) {
        float step = crankTicks > 0 ? (isReady() ? -partialTick : partialTick) : 0.0F;
        return Math.max(0.0F, Math.min(1.0F, (crank + step) / CRANK_TICKS));
    }

    public float pressProgress() {
        return Math.min(1.0F, (float) pressTicks / PlatformHelper.getCheesePressDuration());
    }

    public class_1799 getMilk() {
        return milk;
    }

    public int getMilkCount() {
        return milkCount;
    }

    public class_1799 getRennet() {
        return rennet;
    }

    public class_1799 getResult() {
        return result;
    }

    public int getResultCount() {
        return resultCount;
    }

    public boolean hasLeftovers() {
        return !leftovers.isEmpty();
    }

    /**
     * 15 while a result waits; 10–14 while pressing; otherwise 2 per milk plus 1 for rennet, so at
     * most 9.
     */
    public int getAnalogSignal() {
        if (resultCount > 0) return 15;
        if (isPressed()) return 10 + Math.round(pressProgress() * 4.0F);
        return milkCount * 2 + (rennet.method_7960() ? 0 : 1);
    }

    /**
     * Builds copies only and leaves the press state unchanged.
     */
    public class_2371<class_1799> drops() {
        class_2371<class_1799> drops = class_2371.method_10211();
        drops.addAll(leftovers);
        for (int i = 0; i < resultCount; i++) drops.add(result.method_46651(1));
        if (!rennet.method_7960()) drops.add(rennet.method_7972());
        for (int i = 0; i < milkCount; i++) drops.add(milk.method_46651(1));
        return drops;
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11014(tag, provider);
        milk = tag.method_10545("Milk") ? class_1799.method_57360(provider, tag.method_10562("Milk")).orElse(class_1799.field_8037) : class_1799.field_8037;
        rennet = tag.method_10545("Rennet") ? class_1799.method_57360(provider, tag.method_10562("Rennet")).orElse(class_1799.field_8037) : class_1799.field_8037;
        result = tag.method_10545("Result") ? class_1799.method_57360(provider, tag.method_10562("Result")).orElse(class_1799.field_8037) : class_1799.field_8037;
        // A count is dropped when its template failed to load, so a count never exists without an
        // item.
        milkCount = milk.method_7960() ? 0 : tag.method_10550("MilkCount");
        resultCount = result.method_7960() ? 0 : tag.method_10550("ResultCount");
        crank = tag.method_10550("Crank");
        crankTicks = tag.method_10550("CrankTicks");
        pressTicks = tag.method_10550("PressTicks");
        leftovers.clear();
        // Type 10 selects a list of compound tags.
        class_2499 list = tag.method_10554("Leftovers", 10);
        for (int i = 0; i < list.size(); i++) {
            class_1799.method_57360(provider, list.method_10602(i)).ifPresent(leftovers::add);
        }
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11007(tag, provider);
        // Empty stacks are left out, and reading treats a missing key as empty.
        if (!milk.method_7960()) tag.method_10566("Milk", milk.method_57358(provider));
        if (!rennet.method_7960()) tag.method_10566("Rennet", rennet.method_57358(provider));
        if (!result.method_7960()) tag.method_10566("Result", result.method_57358(provider));
        tag.method_10569("MilkCount", milkCount);
        tag.method_10569("ResultCount", resultCount);
        tag.method_10569("Crank", crank);
        tag.method_10569("CrankTicks", crankTicks);
        tag.method_10569("PressTicks", pressTicks);
        class_2499 list = new class_2499();
        for (class_1799 leftover : leftovers) list.add(leftover.method_57358(provider));
        tag.method_10566("Leftovers", list);
    }

    // Accepts one item; container remainders and rejected items are kept as leftovers.
    private void insert(class_1799 stack) {
        // The remainder is decided before insertion. If the item is rejected, the item itself
        // becomes the leftover instead. No room check here; method_5437 does that.
        if (field_11863 == null) return;

        class_1799 remainder = stack.method_7909().method_7857()
                ? new class_1799(stack.method_7909().method_7858())
                : class_1799.field_8037;

        if (canAddMilk(field_11863, stack)) {
            addMilk(stack);
            field_11863.method_8396(null, field_11867, class_3417.field_14834, class_3419.field_15245, 0.8F, 1.0F);
        } else if (canAddRennet(field_11863, stack)) {
            addRennet(stack);
            field_11863.method_8396(null, field_11867, class_3417.field_14826, class_3419.field_15245, 0.8F, 1.0F);
        } else {
            remainder = stack.method_46651(1);
        }

        if (!remainder.method_7960()) {
            leftovers.add(remainder);
            method_5431();
        }
    }

    /**
     * Peek only, with a one-count copy so callers cannot change stored state.
     */
    private class_1799 nextOutput() {
        if (!leftovers.isEmpty()) return leftovers.get(0).method_46651(1);
        return resultCount > 0 ? result.method_46651(1) : class_1799.field_8037;
    }

    /**
     * Splits one item off the first leftover and removes the entry when it runs out; otherwise
     * takes one result.
     */
    private class_1799 popOutput() {
        if (!leftovers.isEmpty()) {
            class_1799 first = leftovers.get(0);
            class_1799 taken = first.method_7971(1);
            if (first.method_7960()) leftovers.remove(0);
            method_5431();
            return taken;
        }
        if (resultCount <= 0) return class_1799.field_8037;
        class_1799 taken = result.method_46651(1);
        resultCount--;
        if (resultCount == 0) result = class_1799.field_8037;
        method_5431();
        return taken;
    }

    /**
     * Merges into a matching waiting result, or adopts a recipe output as a fresh result when
     * nothing waits; anything else goes to the head of leftovers so it comes out next.
     */
    private void pushOutput(class_1799 stack) {
        if (resultCount > 0 && leftovers.isEmpty() && class_1799.method_31577(stack, result)) {
            resultCount += stack.method_7947();
        } else if (resultCount == 0 && leftovers.isEmpty() && result.method_7960() && field_11863 != null && isResult(field_11863, stack)) {
            result = stack.method_46651(1);
            resultCount = stack.method_7947();
        } else {
            leftovers.add(0, stack.method_7972());
        }
        method_5431();
    }

    private static boolean isResult(class_1937 level, class_1799 stack) {
        for (class_8786<CheeseFormRecipe> holder : level.method_8433().method_30027(RecipeRegistry.CHEESE.get())) {
            if (class_1799.method_7984(holder.comp_1933().method_8110(level.method_30349()), stack)) return true;
        }
        return false;
    }

    /**
     * Only items with a remainder can add leftovers on insert, so only those are capped.
     */
    private boolean hasRoomForLeftover(class_1799 stack) {
        return !stack.method_7909().method_7857() || leftovers.size() < MAX_LEFTOVERS;
    }

    @Override
    public int method_5439() {
        return 3;
    }

    @Override
    public boolean method_5442() {
        return resultCount == 0 && leftovers.isEmpty();
    }

    /**
     * Only the output slot ever shows content; the input slots always read empty.
     */
    @Override
    public @NotNull class_1799 method_5438(int slot) {
        return slot == SLOT_OUTPUT ? nextOutput() : class_1799.field_8037;
    }

    @Override
    public @NotNull class_1799 method_5434(int slot, int amount) {
        return slot == SLOT_OUTPUT && amount > 0 ? popOutput() : class_1799.field_8037;
    }

    @Override
    public @NotNull class_1799 method_5441(int slot) {
        return slot == SLOT_OUTPUT ? popOutput() : class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot == SLOT_OUTPUT) {
            // An empty stack on the output slot means taking one item.
            if (stack.method_7960()) popOutput();
            else pushOutput(stack);
            return;
        }
        // Each item in the stack is inserted separately, so rejected ones or remainders pile up as
        // leftovers.
        for (int i = 0; i < stack.method_7947(); i++) insert(stack);
    }

    @Override
    public int method_5444() {
        // Limits transfers to one item at a time, matching how insert and popOutput work.
        return 1;
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        if (field_11863 == null || !hasRoomForLeftover(stack)) return false;
        return switch (slot) {
            case SLOT_MILK -> canAddMilk(field_11863, stack);
            case SLOT_RENNET -> canAddRennet(field_11863, stack);
            default -> false;
        };
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        // Clears only output-side state; the loaded milk and rennet stay.
        leftovers.clear();
        result = class_1799.field_8037;
        resultCount = 0;
        method_5431();
    }

    @Override
    public int @NotNull [] method_5494(class_2350 side) {
        // The bottom face exposes only the output; every other face exposes the inputs.
        return side == class_2350.field_11033 ? SLOTS_FOR_DOWN : SLOTS_FOR_REST;
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 side) {
        // Refuses anything arriving from below.
        return side != class_2350.field_11033 && method_5437(slot, stack);
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 side) {
        return slot == SLOT_OUTPUT && side == class_2350.field_11033;
    }

    @Override
    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    @Override
    public @NotNull class_2487 method_16887(class_7225.class_7874 provider) {
        // Initial client data carries the full saved tag.
        return method_38244(provider);
    }

    // Pushes the current state to every player tracking this block.
    @Override
    public void method_5431() {
        if (field_11863 instanceof class_3218 serverLevel) {
            class_2596<class_2602> packet = getUpdatePacket();
            // Runs only on the server level; the base method_5431 still runs afterwards on both
            // sides.
            for (class_3222 player : LibUtil.tracking(serverLevel, method_11016())) {
                player.field_13987.method_14364(packet);
            }
        }
        super.method_5431();
    }
}
