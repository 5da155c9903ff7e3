/*
 * Gives the rest of the mod a NeoForge-specific way to register entity types and to read config
 * values and mod presence. Entity types go through one shared deferred register, so each is built
 * only when that register's registration event runs. Plain settings are read straight from static
 * fields of MeadowNeoForgeConfig, and percentages are turned into fractions. Food stats and effect
 * durations are looked up by item name: the config value objects are tried first, and the plain
 * fields are used if those throw IllegalStateException. Mod checks use the live ModList when it
 * exists and otherwise scan the early loading list.
 */
package net.valvivo.meadow.platform.neoforge;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.LoadingModList;
import net.neoforged.fml.loading.moddiscovery.ModInfo;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.valvivo.meadow.neoforge.core.config.MeadowNeoForgeConfig;

import org.jetbrains.annotations.Nullable;

/**
 * Only static members, so callers use it without creating an instance; all state lives in
 * ENTITY_TYPES and in MeadowNeoForgeConfig.
 */
public class PlatformHelperImpl {
    /**
     * Every name given to registerBoatType is registered under the "meadow" namespace, so "boat"
     * becomes meadow:boat; entries are created only once this register is attached to the mod
     * event bus and its event runs.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, "meadow");

    /**
     * Returns the register's holder, which works as a Supplier; calling get() before registration
     * has happened fails, so callers should keep the supplier and resolve it later. The same name
     * is used as the registry path and as the key passed to build, and calling it twice with one
     * name is a duplicate registration.
     */
    public static <T extends Entity> Supplier<EntityType<T>> registerBoatType(String name, EntityType.EntityFactory<T> factory, MobCategory category, float width, float height, int clientTrackingRange) {
        // The lambda defers building, so the factory, size and tracking range are only read when
        // the registry event fires.
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.of(factory, category).sized(width, height).clientTrackingRange(clientTrackingRange).build(name));
    }

    /**
     * Getters like this one read the static field on every call with no caching here, so they
     * reflect whatever value MeadowNeoForgeConfig holds at that moment.
     */
    public static boolean shouldGiveEffect() {
        return MeadowNeoForgeConfig.bannerGiveEffect;
    }

    public static int getBannerEffectRadius() {
        return MeadowNeoForgeConfig.bannerEffectRadius;
    }

    public static int getBannerEffectAmplifier() {
        return MeadowNeoForgeConfig.bannerEffectAmplifier;
    }

    public static boolean showFonduePotInfo() {
        return MeadowNeoForgeConfig.showFonduePotInfo;
    }

    public static boolean showCheeseRackInfo() {
        return MeadowNeoForgeConfig.showCheeseRackInfo;
    }

    public static boolean showCookingPotInfo() {
        return MeadowNeoForgeConfig.showCookingPotInfo;
    }

    public static boolean showMilkCanInfo() {
        return MeadowNeoForgeConfig.showMilkCanInfo;
    }

    public static boolean showCheesePressInfo() {
        return MeadowNeoForgeConfig.showCheesePressInfo;
    }

    public static boolean showCameraInfo() {
        return MeadowNeoForgeConfig.showCameraInfo;
    }

    public static boolean enableCameraFlash() {
        return MeadowNeoForgeConfig.enableCameraFlash;
    }

    public static int getCameraFlashRange() {
        return MeadowNeoForgeConfig.cameraFlashRange;
    }

    public static int getCameraFlashDuration() {
        return MeadowNeoForgeConfig.cameraFlashDuration;
    }

    public static int getCameraTimerDuration() {
        return MeadowNeoForgeConfig.cameraTimerDuration;
    }

    public static int getCheesePressDuration() {
        return MeadowNeoForgeConfig.cheesePressDuration;
    }

    public static int getFondueWheelMeltDuration() {
        return MeadowNeoForgeConfig.fondueWheelMeltDuration;
    }

    public static int getFonduePieceMeltDuration() {
        return MeadowNeoForgeConfig.fonduePieceMeltDuration;
    }

    /**
     * Dividing by the float literal keeps the result fractional: a stored 25 gives 0.25f, not 0.
     */
    public static float getCookingPotSkimBonus() {
        return MeadowNeoForgeConfig.cookingPotSkimBonus / 100.0f;
    }

    /**
     * The config holds a percentage and callers get a probability; a stored 40 returns 0.4f, 100
     * returns 1.0f and 0 returns 0.0f.
     */
    public static float getMilkCanFillChance() {
        return MeadowNeoForgeConfig.milkCanFillChance / 100.0f;
    }

    public static int getMilkCanCowRange() {
        return MeadowNeoForgeConfig.milkCanCowRange;
    }

    /**
     * The spawn weights, group sizes and limits below are passed through exactly as stored, with
     * no clamping or ordering of min against max in this method.
     */
    public static int getWoolyCowMaxWool() { return MeadowNeoForgeConfig.woolyCowMaxWool; }

    public static boolean isWarpedCowPortalSpawnEnabled() { return MeadowNeoForgeConfig.enableWarpedCowPortalSpawn; }

    public static int getWarpedCowPortalSpawnRarity() { return MeadowNeoForgeConfig.warpedCowPortalSpawnRarity; }

    public static int getWoolyCowSpawnWeight() { return MeadowNeoForgeConfig.woolyCowSpawnWeight; }

    public static int getWoolyCowMinGroupSize() { return MeadowNeoForgeConfig.woolyCowMinGroupSize; }

    public static int getWoolyCowMaxGroupSize() { return MeadowNeoForgeConfig.woolyCowMaxGroupSize; }

    public static int getWarpedCowSpawnWeight() { return MeadowNeoForgeConfig.warpedCowSpawnWeight; }

    public static int getWarpedCowMinGroupSize() { return MeadowNeoForgeConfig.warpedCowMinGroupSize; }

    public static int getWarpedCowMaxGroupSize() { return MeadowNeoForgeConfig.warpedCowMaxGroupSize; }

    public static int getWaterBuffaloSpawnWeight() { return MeadowNeoForgeConfig.waterBuffaloSpawnWeight; }

    public static int getWaterBuffaloMinGroupSize() { return MeadowNeoForgeConfig.waterBuffaloMinGroupSize; }

    public static int getWaterBuffaloMaxGroupSize() { return MeadowNeoForgeConfig.waterBuffaloMaxGroupSize; }

    /**
     * Same percent-to-fraction rule as the milk can: a stored 5 becomes 0.05f.
     */
    public static float getWoodenCauldronRainFillChance() { return MeadowNeoForgeConfig.woodenCauldronRainFillChance / 100.0f; }

    public static float getWoodenCauldronSnowFillChance() { return MeadowNeoForgeConfig.woodenCauldronSnowFillChance / 100.0f; }

    public static int getCameraMaxPaper() { return MeadowNeoForgeConfig.cameraMaxPaper; }

    public static int getCameraCooldown() { return MeadowNeoForgeConfig.cameraCooldown; }

    public static int getFeltingNeedleUseDuration() { return MeadowNeoForgeConfig.feltingNeedleUseDuration; }

    public static int getClimbingRopeMaxLength() { return MeadowNeoForgeConfig.climbingRopeMaxLength; }

    public static boolean enableLimestoneCliffs() { return MeadowNeoForgeConfig.enableLimestoneCliffs; }

    public static boolean isFurSetBonusEnabled() { return MeadowNeoForgeConfig.enableFurSetBonus; }

    /**
     * Uses a double literal, so the result is a double: a stored 40 gives 0.4.
     */
    public static double getFurSetKnockbackResistance() {
        return MeadowNeoForgeConfig.furSetKnockbackResistance / 100.0;
    }

    public static boolean animationsEnabled() { return MeadowNeoForgeConfig.animations; }

    /**
     * Returns -1 for any name that is not one of the two listed, in both branches, so callers get
     * the same marker whether or not the config is loaded. A null itemName makes the switch throw
     * NullPointerException, which this catch does not handle.
     */
    public static int getEffectDuration(String itemName) {
        try {
            return switch (itemName) {
                // Names are matched exactly and are case-sensitive; "Warped_Cheese_Slice" falls to
                // the default.
                case "warped_cheese_slice" -> MeadowNeoForgeConfig.WARPED_CHEESE_SLICE_EFFECT_DURATION.get();
                case "roasted_buffalo_ham" -> MeadowNeoForgeConfig.ROASTED_BUFFALO_HAM_EFFECT_DURATION.get();
                default -> -1;
            };
        } catch (IllegalStateException e) {
            // Config not loaded yet; use the plain field values instead
            return switch (itemName) {
                case "warped_cheese_slice" -> MeadowNeoForgeConfig.warpedCheeseSliceEffectDuration;
                case "roasted_buffalo_ham" -> MeadowNeoForgeConfig.roastedBuffaloHamEffectDuration;
                default -> -1;
            };
        }
    }

    /**
     * Each of the sixteen names appears in both switches in the same order, and both default to 0.
     * When adding an item, add it to both lists, or it will give 0 whenever the config is not
     * loaded.
     */
    public static int getNutrition(String itemName) {
        try {
            return switch (itemName) {
                // For example, "cheese_slice" reads CHEESE_SLICE_NUTRITION.get(); if that throws
                // IllegalStateException, the catch returns cheeseSliceNutrition instead.
                case "cheesecake_slice" -> MeadowNeoForgeConfig.CHEESECAKE_SLICE_NUTRITION.get();
                case "cheese_tart_slice" -> MeadowNeoForgeConfig.CHEESE_TART_SLICE_NUTRITION.get();
                case "cheese_slice" -> MeadowNeoForgeConfig.CHEESE_SLICE_NUTRITION.get();
                case "sheep_cheese_slice" -> MeadowNeoForgeConfig.SHEEP_CHEESE_SLICE_NUTRITION.get();
                case "grain_cheese_slice" -> MeadowNeoForgeConfig.GRAIN_CHEESE_SLICE_NUTRITION.get();
                case "amethyst_cheese_slice" -> MeadowNeoForgeConfig.AMETHYST_CHEESE_SLICE_NUTRITION.get();
                case "buffalo_cheese_slice" -> MeadowNeoForgeConfig.BUFFALO_CHEESE_SLICE_NUTRITION.get();
                case "goat_cheese_slice" -> MeadowNeoForgeConfig.GOAT_CHEESE_SLICE_NUTRITION.get();
                case "warped_cheese_slice" -> MeadowNeoForgeConfig.WARPED_CHEESE_SLICE_NUTRITION.get();
                case "cheese_sandwich" -> MeadowNeoForgeConfig.CHEESE_SANDWICH_NUTRITION.get();
                case "cheese_roll" -> MeadowNeoForgeConfig.CHEESE_ROLL_NUTRITION.get();
                case "cheese_stick" -> MeadowNeoForgeConfig.CHEESE_STICK_NUTRITION.get();
                case "raw_buffalo_meat" -> MeadowNeoForgeConfig.RAW_BUFFALO_MEAT_NUTRITION.get();
                case "cooked_buffalo_meat" -> MeadowNeoForgeConfig.COOKED_BUFFALO_MEAT_NUTRITION.get();
                case "roasted_buffalo_ham" -> MeadowNeoForgeConfig.ROASTED_BUFFALO_HAM_NUTRITION.get();
                case "sausage_with_cheese" -> MeadowNeoForgeConfig.SAUSAGE_WITH_CHEESE_NUTRITION.get();
                default -> 0;
            };
        } catch (IllegalStateException e) {
            // Config not loaded yet; use the plain field values instead
            return switch (itemName) {
                case "cheesecake_slice" -> MeadowNeoForgeConfig.cheesecakeSliceNutrition;
                case "cheese_tart_slice" -> MeadowNeoForgeConfig.cheeseTartSliceNutrition;
                case "cheese_slice" -> MeadowNeoForgeConfig.cheeseSliceNutrition;
                case "sheep_cheese_slice" -> MeadowNeoForgeConfig.sheepCheeseSliceNutrition;
                case "grain_cheese_slice" -> MeadowNeoForgeConfig.grainCheeseSliceNutrition;
                case "amethyst_cheese_slice" -> MeadowNeoForgeConfig.amethystCheeseSliceNutrition;
                case "buffalo_cheese_slice" -> MeadowNeoForgeConfig.buffaloCheeseSliceNutrition;
                case "goat_cheese_slice" -> MeadowNeoForgeConfig.goatCheeseSliceNutrition;
                case "warped_cheese_slice" -> MeadowNeoForgeConfig.warpedCheeseSliceNutrition;
                case "cheese_sandwich" -> MeadowNeoForgeConfig.cheeseSandwichNutrition;
                case "cheese_roll" -> MeadowNeoForgeConfig.cheeseRollNutrition;
                case "cheese_stick" -> MeadowNeoForgeConfig.cheeseStickNutrition;
                case "raw_buffalo_meat" -> MeadowNeoForgeConfig.rawBuffaloMeatNutrition;
                case "cooked_buffalo_meat" -> MeadowNeoForgeConfig.cookedBuffaloMeatNutrition;
                case "roasted_buffalo_ham" -> MeadowNeoForgeConfig.roastedBuffaloHamNutrition;
                case "sausage_with_cheese" -> MeadowNeoForgeConfig.sausageWithCheeseNutrition;
                default -> 0;
            };
        }
    }

    /**
     * Same sixteen names and the same fallback as getNutrition, with 0.0f for unknown names.
     */
    public static float getSaturation(String itemName) {
        try {
            return switch (itemName) {
                // get() returns a boxed number, so floatValue() narrows it; a stored 0.6 comes
                // back as the closest float, not exactly 0.6.
                case "cheesecake_slice" -> MeadowNeoForgeConfig.CHEESECAKE_SLICE_SATURATION.get().floatValue();
                case "cheese_tart_slice" -> MeadowNeoForgeConfig.CHEESE_TART_SLICE_SATURATION.get().floatValue();
                case "cheese_slice" -> MeadowNeoForgeConfig.CHEESE_SLICE_SATURATION.get().floatValue();
                case "sheep_cheese_slice" -> MeadowNeoForgeConfig.SHEEP_CHEESE_SLICE_SATURATION.get().floatValue();
                case "grain_cheese_slice" -> MeadowNeoForgeConfig.GRAIN_CHEESE_SLICE_SATURATION.get().floatValue();
                case "amethyst_cheese_slice" -> MeadowNeoForgeConfig.AMETHYST_CHEESE_SLICE_SATURATION.get().floatValue();
                case "buffalo_cheese_slice" -> MeadowNeoForgeConfig.BUFFALO_CHEESE_SLICE_SATURATION.get().floatValue();
                case "goat_cheese_slice" -> MeadowNeoForgeConfig.GOAT_CHEESE_SLICE_SATURATION.get().floatValue();
                case "warped_cheese_slice" -> MeadowNeoForgeConfig.WARPED_CHEESE_SLICE_SATURATION.get().floatValue();
                case "cheese_sandwich" -> MeadowNeoForgeConfig.CHEESE_SANDWICH_SATURATION.get().floatValue();
                case "cheese_roll" -> MeadowNeoForgeConfig.CHEESE_ROLL_SATURATION.get().floatValue();
                case "cheese_stick" -> MeadowNeoForgeConfig.CHEESE_STICK_SATURATION.get().floatValue();
                case "raw_buffalo_meat" -> MeadowNeoForgeConfig.RAW_BUFFALO_MEAT_SATURATION.get().floatValue();
                case "cooked_buffalo_meat" -> MeadowNeoForgeConfig.COOKED_BUFFALO_MEAT_SATURATION.get().floatValue();
                case "roasted_buffalo_ham" -> MeadowNeoForgeConfig.ROASTED_BUFFALO_HAM_SATURATION.get().floatValue();
                case "sausage_with_cheese" -> MeadowNeoForgeConfig.SAUSAGE_WITH_CHEESE_SATURATION.get().floatValue();
                default -> 0.0f;
            };
        } catch (IllegalStateException e) {
            // Config not loaded yet; use the plain field values instead
            return switch (itemName) {
                // The explicit cast narrows the field to float, matching the type the first switch
                // returns.
                case "cheesecake_slice" -> (float) MeadowNeoForgeConfig.cheesecakeSliceSaturation;
                case "cheese_tart_slice" -> (float) MeadowNeoForgeConfig.cheeseTartSliceSaturation;
                case "cheese_slice" -> (float) MeadowNeoForgeConfig.cheeseSliceSaturation;
                case "sheep_cheese_slice" -> (float) MeadowNeoForgeConfig.sheepCheeseSliceSaturation;
                case "grain_cheese_slice" -> (float) MeadowNeoForgeConfig.grainCheeseSliceSaturation;
                case "amethyst_cheese_slice" -> (float) MeadowNeoForgeConfig.amethystCheeseSliceSaturation;
                case "buffalo_cheese_slice" -> (float) MeadowNeoForgeConfig.buffaloCheeseSliceSaturation;
                case "goat_cheese_slice" -> (float) MeadowNeoForgeConfig.goatCheeseSliceSaturation;
                case "warped_cheese_slice" -> (float) MeadowNeoForgeConfig.warpedCheeseSliceSaturation;
                case "cheese_sandwich" -> (float) MeadowNeoForgeConfig.cheeseSandwichSaturation;
                case "cheese_roll" -> (float) MeadowNeoForgeConfig.cheeseRollSaturation;
                case "cheese_stick" -> (float) MeadowNeoForgeConfig.cheeseStickSaturation;
                case "raw_buffalo_meat" -> (float) MeadowNeoForgeConfig.rawBuffaloMeatSaturation;
                case "cooked_buffalo_meat" -> (float) MeadowNeoForgeConfig.cookedBuffaloMeatSaturation;
                case "roasted_buffalo_ham" -> (float) MeadowNeoForgeConfig.roastedBuffaloHamSaturation;
                case "sausage_with_cheese" -> (float) MeadowNeoForgeConfig.sausageWithCheeseSaturation;
                default -> 0.0f;
            };
        }
    }

    /**
     * Prefers the finished ModList; when ModList.get() returns null, as it can early in startup,
     * it falls back to scanning the mods found during loading, so the method can be called before
     * the full list exists.
     */
    public static boolean isModLoaded(String modid) {
        ModList modList = ModList.get();
        if (modList != null) {
            return modList.isLoaded(modid);
        } else {
            return isModPreLoaded(modid);
        }
    }

    /**
     * True only when the scan below finds an entry with this exact id.
     */
    public static boolean isModPreLoaded(String modid) {
        return getPreLoadedModInfo(modid) != null;
    }

    /**
     * Scans in list order and returns the first ModInfo whose id equals modId exactly, with case
     * counting; null means no listed mod has that id.
     */
    @Nullable
    public static ModInfo getPreLoadedModInfo(String modId) {
        // A linear scan on every call, so the cost grows with the number of loaded mods.
        for (ModInfo mod : LoadingModList.get().getMods()) {
            if (mod.getModId().equals(modId)) {
                return mod;
            }
        }
        return null;
    }
}
