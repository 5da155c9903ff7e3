/*
 * Holds every Fabric setting as public fields that AutoConfig's Gson serializer reads and writes,
 * one nested object per section, keyed by the outer field's name. The defaults are the field
 * initializers. Gson creates each object with its no-argument constructor, so a key missing from
 * the file keeps the value written here. validatePostLoad is not overridden, so no bounds are
 * checked and any number in the file reaches its readers as is.
 */
package net.valvivo.meadow.fabric.core.config;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

/**
 * Fabric config, stored by AutoConfig as config/meadow.json. Sections and defaults mirror the
 * NeoForge specs, so PlatformHelper answers the same on both loaders. Percentages are whole
 * numbers; PlatformHelper turns them into fractions.
 */
@Config(name = "meadow")
public class MeadowFabricConfig implements ConfigData {
    /**
     * The JSON key is the field name, not the class name, so this section reads as "cheese":
     * {"cheesePressDuration": 2400, ...}. Renaming a field renames its key.
     */
    public Cheese cheese = new Cheese();
    public Animals animals = new Animals();
    public Weather weather = new Weather();
    public Camera camera = new Camera();
    public Tools tools = new Tools();
    public Armor armor = new Armor();
    public World world = new World();
    public InfoTooltips infoTooltips = new InfoTooltips();
    public Effects effects = new Effects();
    public Misc misc = new Misc();
    /**
     * Stored under the key food even though the class is FoodSettings.
     */
    public FoodSettings food = new FoodSettings();

    public static class Cheese {
        public int cheesePressDuration = 2400;
        public int fondueWheelMeltDuration = 100;
        public int fonduePieceMeltDuration = 40;
        public int cookingPotSkimBonus = 15;
        public int milkCanFillChance = 2;
        public int milkCanCowRange = 3;
    }

    public static class Animals {
        public int woolyCowMaxWool = 3;
        public boolean enableWarpedCowPortalSpawn = true;
        public int warpedCowPortalSpawnRarity = 200;
        public int woolyCowSpawnWeight = 14;
        public int woolyCowMinGroupSize = 3;
        public int woolyCowMaxGroupSize = 6;
        public int warpedCowSpawnWeight = 60;
        public int warpedCowMinGroupSize = 2;
        public int warpedCowMaxGroupSize = 4;
        public int waterBuffaloSpawnWeight = 8;
        public int waterBuffaloMinGroupSize = 2;
        public int waterBuffaloMaxGroupSize = 3;
    }

    public static class Weather {
        public int woodenCauldronRainFillChance = 5;
        public int woodenCauldronSnowFillChance = 10;
    }

    public static class Camera {
        public boolean enableCameraFlash = true;
        public int cameraFlashRange = 8;
        public int cameraFlashDuration = 100;
        public int cameraTimerDuration = 60;
        public int cameraMaxPaper = 16;
        public int cameraCooldown = 20;
    }

    public static class Tools {
        public int feltingNeedleUseDuration = 120;
        public int climbingRopeMaxLength = 12;
    }

    public static class Armor {
        public boolean enableFurSetBonus = true;
        public int furSetKnockbackResistance = 20;
    }

    public static class World {
        public boolean enableLimestoneCliffs = true;
    }

    public static class InfoTooltips {
        /**
         * Every InfoTooltips flag defaults to true, so each tooltip is on until the file turns it
         * off.
         */
        public boolean showFonduePotInfo = true;
        public boolean showCheeseRackInfo = true;
        public boolean showCookingPotInfo = true;
        public boolean showMilkCanInfo = true;
        public boolean showCheesePressInfo = true;
        public boolean showCameraInfo = true;
    }

    public static class Effects {
        /**
         * Nested one level deeper, so the file holds
         * effects.completionistBannerEffect.bannerGiveEffect and its two siblings.
         */
        public CompletionistBannerEffect completionistBannerEffect = new CompletionistBannerEffect();
    }

    public static class CompletionistBannerEffect {
        public boolean bannerGiveEffect = true;
        public int bannerEffectRadius = 8;
        public int bannerEffectAmplifier = 1;
    }

    public static class Misc {
        public boolean animations = true;
    }

    /**
     * Read once while items register; changes need a restart, as on NeoForge.
     */
    public static class FoodSettings {
        /**
         * Each food has a nutrition int and a saturation float. The floats are modifiers, not
         * final values: in FoodProperties.Builder, 0.8 with nutrition 7 becomes 7 × 0.8 × 2 = 11.2
         * saturation points.
         */
        public int cheesecakeSliceNutrition = 7;
        public float cheesecakeSliceSaturation = 0.8F;
        public int cheeseTartSliceNutrition = 7;
        public float cheeseTartSliceSaturation = 0.8F;
        public int cheeseSliceNutrition = 6;
        public float cheeseSliceSaturation = 0.8F;
        public int sheepCheeseSliceNutrition = 6;
        public float sheepCheeseSliceSaturation = 0.8F;
        public int grainCheeseSliceNutrition = 6;
        public float grainCheeseSliceSaturation = 0.8F;
        public int amethystCheeseSliceNutrition = 6;
        public float amethystCheeseSliceSaturation = 0.8F;
        public int buffaloCheeseSliceNutrition = 6;
        public float buffaloCheeseSliceSaturation = 0.8F;
        public int goatCheeseSliceNutrition = 6;
        public float goatCheeseSliceSaturation = 0.8F;
        public int warpedCheeseSliceNutrition = 6;
        public float warpedCheeseSliceSaturation = 0.8F;
        public int warpedCheeseSliceEffectDuration = 300;
        public int cheeseSandwichNutrition = 7;
        public float cheeseSandwichSaturation = 0.7F;
        public int cheeseRollNutrition = 7;
        public float cheeseRollSaturation = 0.8F;
        public int cheeseStickNutrition = 6;
        public float cheeseStickSaturation = 0.6F;
        public int rawBuffaloMeatNutrition = 2;
        public float rawBuffaloMeatSaturation = 0.3F;
        public int cookedBuffaloMeatNutrition = 8;
        public float cookedBuffaloMeatSaturation = 0.8F;
        public int roastedBuffaloHamNutrition = 8;
        public float roastedBuffaloHamSaturation = 0.9F;
        public int roastedBuffaloHamEffectDuration = 600;
        public int sausageWithCheeseNutrition = 8;
        public float sausageWithCheeseSaturation = 0.9F;
    }
}
