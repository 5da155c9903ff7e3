/*
 * Fabric side of the PlatformHelper hooks: almost every method fetches MeadowFabricConfig from its
 * AutoConfig holder and returns one field, grouped by section such as camera, cheese, animals and
 * food. Percent settings are turned into fractions on the way out, food values are chosen by
 * switches on the item name with fallbacks for unknown names, boat types are registered through
 * FabricEntityTypeBuilder, and mod detection goes to FabricLoader. MeadowFabricConfig must already
 * be registered with AutoConfig before any getter runs, since each one asks the holder for it.
 */
package net.valvivo.meadow.platform.fabric;

import java.util.function.Supplier;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_4048;
import net.minecraft.class_7923;
import net.valvivo.meadow.Meadow;
import net.valvivo.meadow.fabric.core.config.MeadowFabricConfig;
import net.valvivo.meadow.platform.PlatformHelper;

/**
 * Holds only static members; extending PlatformHelper pairs the two classes by method name, and
 * nothing here creates an instance.
 */
public class PlatformHelperImpl extends PlatformHelper {

    /**
     * Looks the holder up on every call instead of caching the config, so each getter sees the
     * holder's current object rather than one captured earlier.
     */
    private static MeadowFabricConfig config() {
        return AutoConfig.getConfigHolder(MeadowFabricConfig.class).getConfig();
    }

    public static <T extends class_1297> Supplier<class_1299<T>> registerBoatType(String name, class_1299.class_4049<T> entityFactory, class_1311 spawnGroup, float sizeX, float sizeY, int trackingRange) {
        // Builds the type from the spawn group and factory, sets its size from sizeX and sizeY and
        // its tracking range in chunks, then registers it under Meadow.identifier(name) via
        // class_2378.method_10230 into class_7923.field_41177; the value that call returns is what
        // gets kept.
        class_1299<T> entityType = class_2378.method_10230(class_7923.field_41177, Meadow.identifier(name), FabricEntityTypeBuilder.create(spawnGroup, entityFactory).dimensions(class_4048.method_18384(sizeX, sizeY)).trackRangeChunks(trackingRange).build());
        // The lambda only returns the instance registered above, so reading the Supplier never
        // triggers registration; all the work is done during this call.
        return () -> entityType;
    }

    public static boolean shouldGiveEffect() {
        // Banner settings sit under effects.completionistBannerEffect, one level deeper than the
        // other sections.
        return config().effects.completionistBannerEffect.bannerGiveEffect;
    }

    public static int getBannerEffectRadius() {
        return config().effects.completionistBannerEffect.bannerEffectRadius;
    }

    public static int getBannerEffectAmplifier() {
        return config().effects.completionistBannerEffect.bannerEffectAmplifier;
    }

    public static boolean showFonduePotInfo() {
        // Tooltip flags are plain booleans from the infoTooltips section.
        return config().infoTooltips.showFonduePotInfo;
    }

    public static boolean showCheeseRackInfo() {
        return config().infoTooltips.showCheeseRackInfo;
    }

    public static boolean showCookingPotInfo() {
        return config().infoTooltips.showCookingPotInfo;
    }

    public static boolean showMilkCanInfo() {
        return config().infoTooltips.showMilkCanInfo;
    }

    public static boolean showCheesePressInfo() {
        return config().infoTooltips.showCheesePressInfo;
    }

    public static boolean showCameraInfo() {
        return config().infoTooltips.showCameraInfo;
    }

    public static boolean enableCameraFlash() {
        // Camera values come from the camera section, read both in this block and in the paper and
        // cooldown getters further down.
        return config().camera.enableCameraFlash;
    }

    public static int getCameraFlashRange() {
        return config().camera.cameraFlashRange;
    }

    public static int getCameraFlashDuration() {
        return config().camera.cameraFlashDuration;
    }

    public static int getCameraTimerDuration() {
        return config().camera.cameraTimerDuration;
    }

    public static int getCheesePressDuration() {
        // Durations are integers returned unchanged.
        return config().cheese.cheesePressDuration;
    }

    public static int getFondueWheelMeltDuration() {
        return config().cheese.fondueWheelMeltDuration;
    }

    public static int getFonduePieceMeltDuration() {
        return config().cheese.fonduePieceMeltDuration;
    }

    public static float getCookingPotSkimBonus() {
        // Stored as a whole percentage; dividing by 100.0F yields a float fraction, so 25 becomes
        // 0.25 and 0 stays 0.
        return config().cheese.cookingPotSkimBonus / 100.0F;
    }

    public static float getMilkCanFillChance() {
        // Same conversion; nothing clamps the value, so a setting of 150 would come out as 1.5.
        return config().cheese.milkCanFillChance / 100.0F;
    }

    public static int getMilkCanCowRange() {
        return config().cheese.milkCanCowRange;
    }

    public static int getWoolyCowMaxWool() {
        // Animal settings all come from the animals section and pass through with no checks, e.g.
        // a min group size larger than the max is returned as is.
        return config().animals.woolyCowMaxWool;
    }

    public static boolean isWarpedCowPortalSpawnEnabled() {
        // Portal spawning has its own flag and rarity, separate from warpedCowSpawnWeight.
        return config().animals.enableWarpedCowPortalSpawn;
    }

    public static int getWarpedCowPortalSpawnRarity() {
        return config().animals.warpedCowPortalSpawnRarity;
    }

    public static int getWoolyCowSpawnWeight() {
        return config().animals.woolyCowSpawnWeight;
    }

    public static int getWoolyCowMinGroupSize() {
        return config().animals.woolyCowMinGroupSize;
    }

    public static int getWoolyCowMaxGroupSize() {
        return config().animals.woolyCowMaxGroupSize;
    }

    public static int getWarpedCowSpawnWeight() {
        return config().animals.warpedCowSpawnWeight;
    }

    public static int getWarpedCowMinGroupSize() {
        return config().animals.warpedCowMinGroupSize;
    }

    public static int getWarpedCowMaxGroupSize() {
        return config().animals.warpedCowMaxGroupSize;
    }

    public static int getWaterBuffaloSpawnWeight() {
        return config().animals.waterBuffaloSpawnWeight;
    }

    public static int getWaterBuffaloMinGroupSize() {
        return config().animals.waterBuffaloMinGroupSize;
    }

    public static int getWaterBuffaloMaxGroupSize() {
        return config().animals.waterBuffaloMaxGroupSize;
    }

    public static float getWoodenCauldronRainFillChance() {
        // Weather fill chances use the same percent-to-fraction step, e.g. 5 becomes 0.05.
        return config().weather.woodenCauldronRainFillChance / 100.0F;
    }

    public static float getWoodenCauldronSnowFillChance() {
        return config().weather.woodenCauldronSnowFillChance / 100.0F;
    }

    public static int getCameraMaxPaper() {
        // Camera paper and cooldown read the same camera section as the flash and timer getters
        // above.
        return config().camera.cameraMaxPaper;
    }

    public static int getCameraCooldown() {
        return config().camera.cameraCooldown;
    }

    public static int getFeltingNeedleUseDuration() {
        // Tool settings come from the tools section as raw integers.
        return config().tools.feltingNeedleUseDuration;
    }

    public static int getClimbingRopeMaxLength() {
        return config().tools.climbingRopeMaxLength;
    }

    public static boolean enableLimestoneCliffs() {
        // World generation flag from the world section.
        return config().world.enableLimestoneCliffs;
    }

    public static boolean isFurSetBonusEnabled() {
        // Armor settings come from the armor section.
        return config().armor.enableFurSetBonus;
    }

    public static double getFurSetKnockbackResistance() {
        // Divides by the double 100.0, so the result stays a double: 50 becomes 0.5.
        return config().armor.furSetKnockbackResistance / 100.0;
    }

    public static boolean animationsEnabled() {
        // Read from the misc section.
        return config().misc.animations;
    }

    public static int getEffectDuration(String itemName) {
        // The food section is read once into a local so every case in the switch uses the same
        // config object.
        MeadowFabricConfig.FoodSettings food = config().food;
        // A switch on a String throws NullPointerException for a null name; only
        // warped_cheese_slice and roasted_buffalo_ham have durations.
        return switch (itemName) {
            case "warped_cheese_slice" -> food.warpedCheeseSliceEffectDuration;
            case "roasted_buffalo_ham" -> food.roastedBuffaloHamEffectDuration;
            // -1 marks names with no configured duration, distinct from a real 0.
            default -> -1;
        };
    }

    public static int getNutrition(String itemName) {
        MeadowFabricConfig.FoodSettings food = config().food;
        return switch (itemName) {
            case "cheese_slice" -> food.cheeseSliceNutrition;
            case "sheep_cheese_slice" -> food.sheepCheeseSliceNutrition;
            case "grain_cheese_slice" -> food.grainCheeseSliceNutrition;
            case "amethyst_cheese_slice" -> food.amethystCheeseSliceNutrition;
            case "buffalo_cheese_slice" -> food.buffaloCheeseSliceNutrition;
            case "goat_cheese_slice" -> food.goatCheeseSliceNutrition;
            case "warped_cheese_slice" -> food.warpedCheeseSliceNutrition;
            case "cheese_sandwich" -> food.cheeseSandwichNutrition;
            case "cheese_roll" -> food.cheeseRollNutrition;
            case "cheese_stick" -> food.cheeseStickNutrition;
            case "raw_buffalo_meat" -> food.rawBuffaloMeatNutrition;
            case "cooked_buffalo_meat" -> food.cookedBuffaloMeatNutrition;
            case "roasted_buffalo_ham" -> food.roastedBuffaloHamNutrition;
            case "sausage_with_cheese" -> food.sausageWithCheeseNutrition;
            case "cheesecake_slice" -> food.cheesecakeSliceNutrition;
            case "cheese_tart_slice" -> food.cheeseTartSliceNutrition;
            // Unlisted names fall back to 0 nutrition rather than throwing.
            default -> 0;
        };
    }

    /**
     * Mirrors getNutrition case for case; the int default 0 widens to 0.0F.
     */
    public static float getSaturation(String itemName) {
        MeadowFabricConfig.FoodSettings food = config().food;
        return switch (itemName) {
            case "cheese_slice" -> food.cheeseSliceSaturation;
            case "sheep_cheese_slice" -> food.sheepCheeseSliceSaturation;
            case "grain_cheese_slice" -> food.grainCheeseSliceSaturation;
            case "amethyst_cheese_slice" -> food.amethystCheeseSliceSaturation;
            case "buffalo_cheese_slice" -> food.buffaloCheeseSliceSaturation;
            case "goat_cheese_slice" -> food.goatCheeseSliceSaturation;
            case "warped_cheese_slice" -> food.warpedCheeseSliceSaturation;
            case "cheese_sandwich" -> food.cheeseSandwichSaturation;
            case "cheese_roll" -> food.cheeseRollSaturation;
            case "cheese_stick" -> food.cheeseStickSaturation;
            case "raw_buffalo_meat" -> food.rawBuffaloMeatSaturation;
            case "cooked_buffalo_meat" -> food.cookedBuffaloMeatSaturation;
            case "roasted_buffalo_ham" -> food.roastedBuffaloHamSaturation;
            case "sausage_with_cheese" -> food.sausageWithCheeseSaturation;
            case "cheesecake_slice" -> food.cheesecakeSliceSaturation;
            case "cheese_tart_slice" -> food.cheeseTartSliceSaturation;
            default -> 0;
        };
    }

    public static boolean isModLoaded(String modId) {
        // Delegates to the Fabric loader's own lookup by mod id.
        return FabricLoader.getInstance().isModLoaded(modId);
    }
}
