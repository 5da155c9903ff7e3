/*
 * Common entry points that the rest of the mod calls for entity registration, mod detection and
 * each tunable setting, from banner effects and tooltips through spawn numbers to food values.
 * Each static method carries @ExpectPlatform and forwards its arguments to the method of the same
 * name and signature in PlatformHelperImpl in the fabric subpackage, returning that result
 * unchanged. No state is held here, so every call goes straight through and reflects whatever the
 * implementation reports at that moment.
 */
package net.valvivo.meadow.platform;

import dev.architectury.injectables.annotations.ExpectPlatform;

import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.valvivo.meadow.platform.fabric.PlatformHelperImpl;

/**
 * Used only through its static methods; PlatformHelperImpl extends it, so a new setting needs a
 * matching static method with the same name, parameters and return type on both sides, or the
 * forwarding call below will not compile.
 */
public class PlatformHelper {

    /**
     * Registration happens inside this call, not when the returned Supplier is read: the
     * implementation builds and registers the type at once, and the Supplier only hands back that
     * one instance, so each call to this method performs a fresh registration.
     */
    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static <T extends class_1297> Supplier<class_1299<T>> registerBoatType(String name, class_1299.class_4049<T> entityFactory, class_1311 spawnGroup, float sizeX, float sizeY, int trackingRange) {
        return PlatformHelperImpl.registerBoatType(name, entityFactory, spawnGroup, sizeX, sizeY, trackingRange);
    }

    /**
     * Passes the id through unchanged to the platform loader's check.
     */
    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static boolean isModLoaded(String modid) {
        return PlatformHelperImpl.isModLoaded(modid);
    }

    // Completionist Banner Effect

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static boolean shouldGiveEffect() {
        // The three banner settings are read independently, each with its own config lookup, so a
        // caller needing all three makes three calls.
        return PlatformHelperImpl.shouldGiveEffect();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getBannerEffectRadius() {
        // Radius comes back as the raw configured integer, with no scaling or bounds check on this
        // path.
        return PlatformHelperImpl.getBannerEffectRadius();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getBannerEffectAmplifier() {
        // Amplifier is likewise passed through as configured, with no clamping.
        return PlatformHelperImpl.getBannerEffectAmplifier();
    }

    // Info Tooltips

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static boolean showFonduePotInfo() {
        // Each tooltip flag is a separate boolean setting, one per block or item, read fresh on
        // every call rather than cached.
        return PlatformHelperImpl.showFonduePotInfo();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static boolean showCheeseRackInfo() {
        return PlatformHelperImpl.showCheeseRackInfo();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static boolean showCookingPotInfo() {
        return PlatformHelperImpl.showCookingPotInfo();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static boolean showMilkCanInfo() {
        return PlatformHelperImpl.showMilkCanInfo();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static boolean showCheesePressInfo() {
        return PlatformHelperImpl.showCheesePressInfo();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static boolean showCameraInfo() {
        return PlatformHelperImpl.showCameraInfo();
    }

    // Camera Settings

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static boolean enableCameraFlash() {
        // Flash on/off, range and duration are separate settings; the range and duration integers
        // are returned as configured, in whatever units the callers apply.
        return PlatformHelperImpl.enableCameraFlash();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getCameraFlashRange() {
        return PlatformHelperImpl.getCameraFlashRange();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getCameraFlashDuration() {
        return PlatformHelperImpl.getCameraFlashDuration();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getCameraTimerDuration() {
        // Timer duration shares the camera section with the flash values and with the paper and
        // cooldown values further down.
        return PlatformHelperImpl.getCameraTimerDuration();
    }

    // Cheese Press

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getCheesePressDuration() {
        // Returned unscaled; no unit conversion is done for durations.
        return PlatformHelperImpl.getCheesePressDuration();
    }

    // Fondue Pot

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getFondueWheelMeltDuration() {
        // Whole-wheel and piece melt times are independent values, so nothing ties one to the
        // other.
        return PlatformHelperImpl.getFondueWheelMeltDuration();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getFonduePieceMeltDuration() {
        return PlatformHelperImpl.getFonduePieceMeltDuration();
    }

    // Cooking Pot

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static float getCookingPotSkimBonus() {
        // Unlike the durations, this float is already a fraction: the stored percentage is divided
        // by 100, so a setting of 25 arrives as 0.25.
        return PlatformHelperImpl.getCookingPotSkimBonus();
    }

    // Milk Can

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static float getMilkCanFillChance() {
        // Also a fraction made from a percentage, e.g. 40 becomes 0.4; no clamp to the 0..1 range
        // is applied.
        return PlatformHelperImpl.getMilkCanFillChance();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getMilkCanCowRange() {
        // Cow range is an integer passed through as configured.
        return PlatformHelperImpl.getMilkCanCowRange();
    }

    // Animals

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getWoolyCowMaxWool() {
        return PlatformHelperImpl.getWoolyCowMaxWool();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static boolean isWarpedCowPortalSpawnEnabled() {
        // Portal spawning has its own enable flag and rarity, separate from the biome spawn weight
        // further down.
        return PlatformHelperImpl.isWarpedCowPortalSpawnEnabled();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getWarpedCowPortalSpawnRarity() {
        return PlatformHelperImpl.getWarpedCowPortalSpawnRarity();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getWoolyCowSpawnWeight() {
        // Each of the three animals has a spawn weight plus a min and max group size; nothing on
        // this path checks that min is not above max.
        return PlatformHelperImpl.getWoolyCowSpawnWeight();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getWoolyCowMinGroupSize() {
        return PlatformHelperImpl.getWoolyCowMinGroupSize();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getWoolyCowMaxGroupSize() {
        return PlatformHelperImpl.getWoolyCowMaxGroupSize();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getWarpedCowSpawnWeight() {
        return PlatformHelperImpl.getWarpedCowSpawnWeight();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getWarpedCowMinGroupSize() {
        return PlatformHelperImpl.getWarpedCowMinGroupSize();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getWarpedCowMaxGroupSize() {
        return PlatformHelperImpl.getWarpedCowMaxGroupSize();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getWaterBuffaloSpawnWeight() {
        return PlatformHelperImpl.getWaterBuffaloSpawnWeight();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getWaterBuffaloMinGroupSize() {
        return PlatformHelperImpl.getWaterBuffaloMinGroupSize();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getWaterBuffaloMaxGroupSize() {
        return PlatformHelperImpl.getWaterBuffaloMaxGroupSize();
    }

    // Wooden Cauldron

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static float getWoodenCauldronRainFillChance() {
        // Rain and snow fill chances are fractions derived from percentages, so 10 in the config
        // yields 0.1.
        return PlatformHelperImpl.getWoodenCauldronRainFillChance();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static float getWoodenCauldronSnowFillChance() {
        return PlatformHelperImpl.getWoodenCauldronSnowFillChance();
    }

    // Camera

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getCameraMaxPaper() {
        return PlatformHelperImpl.getCameraMaxPaper();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getCameraCooldown() {
        // Cooldown is a raw integer, separate from the flash and timer durations.
        return PlatformHelperImpl.getCameraCooldown();
    }

    // Felting Needle

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getFeltingNeedleUseDuration() {
        // Returned as configured, with no conversion.
        return PlatformHelperImpl.getFeltingNeedleUseDuration();
    }

    // Climbing Rope

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getClimbingRopeMaxLength() {
        return PlatformHelperImpl.getClimbingRopeMaxLength();
    }

    // Limestone Cliffs Generation

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static boolean enableLimestoneCliffs() {
        return PlatformHelperImpl.enableLimestoneCliffs();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static boolean isFurSetBonusEnabled() {
        return PlatformHelperImpl.isFurSetBonusEnabled();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static double getFurSetKnockbackResistance() {
        // The resistance arrives as a double fraction of the stored percentage, e.g. 50 becomes
        // 0.5, and is read independently of the enable flag above.
        return PlatformHelperImpl.getFurSetKnockbackResistance();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static boolean animationsEnabled() {
        return PlatformHelperImpl.animationsEnabled();
    }

    // Food Settings

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getEffectDuration(String itemName) {
        // Only a few item names carry a configured effect duration; any other name yields -1
        // rather than 0, which lets callers tell a missing setting apart from a zero duration.
        return PlatformHelperImpl.getEffectDuration(itemName);
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int getNutrition(String itemName) {
        // Unknown item names give 0 nutrition instead of failing, so a misspelled name quietly
        // yields an empty value.
        return PlatformHelperImpl.getNutrition(itemName);
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static float getSaturation(String itemName) {
        // Same name set and fallback as nutrition, with 0 as the float default.
        return PlatformHelperImpl.getSaturation(itemName);
    }
}
