/*
 * Defines the mod's settings as two NeoForge config specs, both built in one static initializer: a
 * common spec for blocks, animals, weather, camera, tools, armor, world, tooltips, banner effect
 * and animations, and a startup spec holding only food values. Each setting exists twice: as a
 * spec value handle that reads the loaded file, and as a plain static field that starts at the
 * same default. onLoad and onReload check by reference that an event concerns the common spec, and
 * only then run sync, which copies every common handle into its plain field. syncFood does the
 * same for the food handles but runs only when called from outside this class. Until a copy runs,
 * readers of the plain fields see the initializer defaults.
 */
package net.valvivo.meadow.neoforge.core.config;

import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Holds two NeoForge config specs, a common one synced on load and reload and a startup one for
 * food values, along with plain static copies of every value.
 */
public class MeadowNeoForgeConfig {

    /**
     * This field must stay declared above the static block, which reads it by its simple name:
     * Java rejects such a read before the declaration as an illegal forward reference.
     */
    public static final ModConfigSpec.Builder STARTUP_BUILDER = new ModConfigSpec.Builder();
    /**
     * Assigned exactly once, at the end of the static block, from STARTUP_BUILDER. It carries only
     * the Food section, and onLoad and onReload leave its events without effect.
     */
    public static final ModConfigSpec STARTUP_CONFIG;

    /**
     * Built from the local builder and holding every section except Food. onLoad and onReload
     * compare against this exact object, so it must not be replaced after class initialization.
     */
    public static final ModConfigSpec COMMON_CONFIG;

    // Blocks
    public static final ModConfigSpec.IntValue CHEESE_PRESS_DURATION;
    /**
     * Uses the same tick unit as the press duration. A whole wheel defaults to 100 ticks, which is
     * two and a half times the 40-tick slice melt below.
     */
    public static final ModConfigSpec.IntValue FONDUE_WHEEL_MELT_DURATION;
    public static final ModConfigSpec.IntValue FONDUE_PIECE_MELT_DURATION;
    /**
     * A whole-number percentage from 0 to 100, not a fraction. The default is 15.
     */
    public static final ModConfigSpec.IntValue COOKING_POT_SKIM_BONUS;
    /**
     * Also a whole percentage. At the default of 2, about one random tick in fifty passes the
     * roll.
     */
    public static final ModConfigSpec.IntValue MILK_CAN_FILL_CHANCE;
    /**
     * Radius in blocks, limited to 1 through 16, with a default of 3.
     */
    public static final ModConfigSpec.IntValue MILK_CAN_COW_RANGE;

    // Animals
    public static final ModConfigSpec.IntValue WOOLY_COW_MAX_WOOL;
    /**
     * This switch is defined separately from the rarity below, so setting it to false leaves the
     * rarity value unchanged in the file.
     */
    public static final ModConfigSpec.BooleanValue ENABLE_WARPED_COW_PORTAL_SPAWN;
    /**
     * A one-in-N rarity, so larger numbers mean fewer spawns. This runs the opposite way from the
     * percentage chances elsewhere in this class.
     */
    public static final ModConfigSpec.IntValue WARPED_COW_PORTAL_SPAWN_RARITY;
    /**
     * Each of the three animals gets a set of three handles: a weight from 0 to 100, and a minimum
     * and a maximum group size from 1 to 16.
     */
    public static final ModConfigSpec.IntValue WOOLY_COW_SPAWN_WEIGHT;
    public static final ModConfigSpec.IntValue WOOLY_COW_MIN_GROUP_SIZE;
    public static final ModConfigSpec.IntValue WOOLY_COW_MAX_GROUP_SIZE;
    /**
     * The warped cow's default weight of 60 is the highest of the three spawn weights, against 14
     * for wooly cows and 8 for water buffalos.
     */
    public static final ModConfigSpec.IntValue WARPED_COW_SPAWN_WEIGHT;
    public static final ModConfigSpec.IntValue WARPED_COW_MIN_GROUP_SIZE;
    public static final ModConfigSpec.IntValue WARPED_COW_MAX_GROUP_SIZE;
    /**
     * Defaults to a weight of 8 and a group of 2 to 3, the smallest defaults among the three
     * animals.
     */
    public static final ModConfigSpec.IntValue WATER_BUFFALO_SPAWN_WEIGHT;
    public static final ModConfigSpec.IntValue WATER_BUFFALO_MIN_GROUP_SIZE;
    public static final ModConfigSpec.IntValue WATER_BUFFALO_MAX_GROUP_SIZE;

    // Weather
    public static final ModConfigSpec.IntValue WOODEN_CAULDRON_RAIN_FILL_CHANCE;
    /**
     * Counted in percent per check like the rain entry, and its default of 10 is twice the rain
     * default.
     */
    public static final ModConfigSpec.IntValue WOODEN_CAULDRON_SNOW_FILL_CHANCE;

    // Camera
    public static final ModConfigSpec.BooleanValue ENABLE_CAMERA_FLASH;
    /**
     * Distance in blocks, from 1 to 32, with a default of 8.
     */
    public static final ModConfigSpec.IntValue CAMERA_FLASH_RANGE;
    public static final ModConfigSpec.IntValue CAMERA_FLASH_DURATION;
    /**
     * Measured in ticks, from 20 to 200. The shot waits this long after the timer starts,
     * according to the entry text.
     */
    public static final ModConfigSpec.IntValue CAMERA_TIMER_DURATION;
    /**
     * Capacity in sheets of paper, from 1 to 64, with a default of 16.
     */
    public static final ModConfigSpec.IntValue CAMERA_MAX_PAPER;
    /**
     * Measured in ticks, from 1 to 200. The default of 20 matches one second.
     */
    public static final ModConfigSpec.IntValue CAMERA_COOLDOWN;

    // Tools
    public static final ModConfigSpec.IntValue FELTING_NEEDLE_USE_DURATION;
    /**
     * Counted in blocks, from 1 to 64, with a default of 12.
     */
    public static final ModConfigSpec.IntValue CLIMBING_ROPE_MAX_LENGTH;

    // Armor
    public static final ModConfigSpec.BooleanValue ENABLE_FUR_SET_BONUS;
    /**
     * A percentage from 0 to 100. It is defined separately from the enable switch, so turning the
     * bonus off keeps this value in the file.
     */
    public static final ModConfigSpec.IntValue FUR_SET_KNOCKBACK_RESISTANCE;

    // World
    public static final ModConfigSpec.BooleanValue ENABLE_LIMESTONE_CLIFFS;

    // Info Tooltips
    public static final ModConfigSpec.BooleanValue SHOW_FONDUE_POT_INFO;
    /**
     * The tooltip switches are independent booleans in the Info Tooltips section. Each one
     * defaults to true and has no range.
     */
    public static final ModConfigSpec.BooleanValue SHOW_CHEESE_RACK_INFO;
    public static final ModConfigSpec.BooleanValue SHOW_COOKING_POT_INFO;
    public static final ModConfigSpec.BooleanValue SHOW_MILK_CAN_INFO;
    public static final ModConfigSpec.BooleanValue SHOW_CHEESE_PRESS_INFO;
    public static final ModConfigSpec.BooleanValue SHOW_CAMERA_INFO;

    // Banner Effect
    public static final ModConfigSpec.BooleanValue BANNER_GIVE_EFFECT;
    /**
     * Radius in blocks, from 1 to 32, with a default of 8.
     */
    public static final ModConfigSpec.IntValue BANNER_EFFECT_RADIUS;
    /**
     * Accepts only 0 to 4, so a value of 5 or more in the file is not accepted.
     */
    public static final ModConfigSpec.IntValue BANNER_EFFECT_AMPLIFIER;

    // Misc
    public static final ModConfigSpec.BooleanValue ANIMATIONS;

    // Food nutrition
    public static final ModConfigSpec.IntValue CHEESECAKE_SLICE_NUTRITION;
    /**
     * Every food has a nutrition and saturation pair of handles. The warped cheese slice and the
     * roasted buffalo ham each also have an effect duration handle.
     */
    public static final ModConfigSpec.DoubleValue CHEESECAKE_SLICE_SATURATION;
    public static final ModConfigSpec.IntValue CHEESE_TART_SLICE_NUTRITION;
    public static final ModConfigSpec.DoubleValue CHEESE_TART_SLICE_SATURATION;
    public static final ModConfigSpec.IntValue CHEESE_SLICE_NUTRITION;
    public static final ModConfigSpec.DoubleValue CHEESE_SLICE_SATURATION;
    public static final ModConfigSpec.IntValue SHEEP_CHEESE_SLICE_NUTRITION;
    public static final ModConfigSpec.DoubleValue SHEEP_CHEESE_SLICE_SATURATION;
    public static final ModConfigSpec.IntValue GRAIN_CHEESE_SLICE_NUTRITION;
    public static final ModConfigSpec.DoubleValue GRAIN_CHEESE_SLICE_SATURATION;
    public static final ModConfigSpec.IntValue AMETHYST_CHEESE_SLICE_NUTRITION;
    public static final ModConfigSpec.DoubleValue AMETHYST_CHEESE_SLICE_SATURATION;
    public static final ModConfigSpec.IntValue BUFFALO_CHEESE_SLICE_NUTRITION;
    public static final ModConfigSpec.DoubleValue BUFFALO_CHEESE_SLICE_SATURATION;
    public static final ModConfigSpec.IntValue GOAT_CHEESE_SLICE_NUTRITION;
    public static final ModConfigSpec.DoubleValue GOAT_CHEESE_SLICE_SATURATION;
    public static final ModConfigSpec.IntValue WARPED_CHEESE_SLICE_NUTRITION;
    public static final ModConfigSpec.DoubleValue WARPED_CHEESE_SLICE_SATURATION;
    /**
     * An effect length in ticks, kept apart from the slice's nutrition and saturation, from 0 to
     * 72000.
     */
    public static final ModConfigSpec.IntValue WARPED_CHEESE_SLICE_EFFECT_DURATION;
    public static final ModConfigSpec.IntValue CHEESE_SANDWICH_NUTRITION;
    public static final ModConfigSpec.DoubleValue CHEESE_SANDWICH_SATURATION;
    public static final ModConfigSpec.IntValue CHEESE_ROLL_NUTRITION;
    public static final ModConfigSpec.DoubleValue CHEESE_ROLL_SATURATION;
    public static final ModConfigSpec.IntValue CHEESE_STICK_NUTRITION;
    public static final ModConfigSpec.DoubleValue CHEESE_STICK_SATURATION;
    public static final ModConfigSpec.IntValue RAW_BUFFALO_MEAT_NUTRITION;
    public static final ModConfigSpec.DoubleValue RAW_BUFFALO_MEAT_SATURATION;
    public static final ModConfigSpec.IntValue COOKED_BUFFALO_MEAT_NUTRITION;
    public static final ModConfigSpec.DoubleValue COOKED_BUFFALO_MEAT_SATURATION;
    public static final ModConfigSpec.IntValue ROASTED_BUFFALO_HAM_NUTRITION;
    public static final ModConfigSpec.DoubleValue ROASTED_BUFFALO_HAM_SATURATION;
    /**
     * The second of the two effect duration handles, with the same 0 to 72000 tick range as the
     * warped cheese slice.
     */
    public static final ModConfigSpec.IntValue ROASTED_BUFFALO_HAM_EFFECT_DURATION;
    public static final ModConfigSpec.IntValue SAUSAGE_WITH_CHEESE_NUTRITION;
    public static final ModConfigSpec.DoubleValue SAUSAGE_WITH_CHEESE_SATURATION;

    // Synced common values
    public static int cheesePressDuration = 2400;
    /**
     * Like every plain field here, this starts at the same number as its spec default (100 here).
     * Code that reads it before sync therefore sees what a freshly generated file would hold.
     */
    public static int fondueWheelMeltDuration = 100;
    public static int fonduePieceMeltDuration = 40;
    public static int cookingPotSkimBonus = 15;
    public static int milkCanFillChance = 2;
    /**
     * If a spec default changes, the matching initializer here must change too. Otherwise the
     * field and the file disagree until the first sync.
     */
    public static int milkCanCowRange = 3;
    public static int woolyCowMaxWool = 3;
    /**
     * sync overwrites this on every load or reload of the common spec. Before that it holds true.
     */
    public static boolean enableWarpedCowPortalSpawn = true;
    public static int warpedCowPortalSpawnRarity = 200;
    public static int woolyCowSpawnWeight = 14;
    public static int woolyCowMinGroupSize = 3;
    /**
     * The min and max copies are written by separate statements in sync. Nothing here keeps the
     * maximum at or above the minimum.
     */
    public static int woolyCowMaxGroupSize = 6;
    public static int warpedCowSpawnWeight = 60;
    public static int warpedCowMinGroupSize = 2;
    public static int warpedCowMaxGroupSize = 4;
    public static int waterBuffaloSpawnWeight = 8;
    public static int waterBuffaloMinGroupSize = 2;
    public static int waterBuffaloMaxGroupSize = 3;
    public static int woodenCauldronRainFillChance = 5;
    public static int woodenCauldronSnowFillChance = 10;
    /**
     * Holds the switch only. The range, duration, timer, paper and cooldown copies are synced
     * whatever this value is.
     */
    public static boolean enableCameraFlash = true;
    public static int cameraFlashRange = 8;
    public static int cameraFlashDuration = 100;
    public static int cameraTimerDuration = 60;
    public static int cameraMaxPaper = 16;
    public static int cameraCooldown = 20;
    public static int feltingNeedleUseDuration = 120;
    public static int climbingRopeMaxLength = 12;
    public static boolean enableFurSetBonus = true;
    /**
     * Copies the whole-number percentage as it stands. The default of 20 stays an int, not 0.2.
     */
    public static int furSetKnockbackResistance = 20;
    public static boolean enableLimestoneCliffs = true;
    public static boolean showFonduePotInfo = true;
    public static boolean showCheeseRackInfo = true;
    public static boolean showCookingPotInfo = true;
    public static boolean showMilkCanInfo = true;
    public static boolean showCheesePressInfo = true;
    public static boolean showCameraInfo = true;
    public static boolean bannerGiveEffect = true;
    public static int bannerEffectRadius = 8;
    /**
     * A zero-based amplifier, copied unchanged from BANNER_EFFECT_AMPLIFIER.
     */
    public static int bannerEffectAmplifier = 1;
    /**
     * The last field that sync writes. sync assigns the fields in the same order as they are
     * declared here.
     */
    public static boolean animations = true;

    // Synced startup values
    public static int cheesecakeSliceNutrition = 7;
    /**
     * The saturation copies are double to match the DoubleValue handles, while the nutrition
     * copies are int. Writing 0.8D makes each initializer a double literal.
     */
    public static double cheesecakeSliceSaturation = 0.8D;
    public static int cheeseTartSliceNutrition = 7;
    public static double cheeseTartSliceSaturation = 0.8D;
    public static int cheeseSliceNutrition = 6;
    public static double cheeseSliceSaturation = 0.8D;
    public static int sheepCheeseSliceNutrition = 6;
    public static double sheepCheeseSliceSaturation = 0.8D;
    public static int grainCheeseSliceNutrition = 6;
    public static double grainCheeseSliceSaturation = 0.8D;
    public static int amethystCheeseSliceNutrition = 6;
    public static double amethystCheeseSliceSaturation = 0.8D;
    public static int buffaloCheeseSliceNutrition = 6;
    public static double buffaloCheeseSliceSaturation = 0.8D;
    public static int goatCheeseSliceNutrition = 6;
    public static double goatCheeseSliceSaturation = 0.8D;
    public static int warpedCheeseSliceNutrition = 6;
    public static double warpedCheeseSliceSaturation = 0.8D;
    /**
     * Counted in ticks like its handle, and copied into this int by syncFood.
     */
    public static int warpedCheeseSliceEffectDuration = 300;
    public static int cheeseSandwichNutrition = 7;
    /**
     * The sandwich is the only food here with a default saturation of 0.7. Its handle default uses
     * the same number.
     */
    public static double cheeseSandwichSaturation = 0.7D;
    public static int cheeseRollNutrition = 7;
    public static double cheeseRollSaturation = 0.8D;
    public static int cheeseStickNutrition = 6;
    public static double cheeseStickSaturation = 0.6D;
    /**
     * The lowest food defaults in this class, 2 nutrition and 0.3 saturation, belong to raw
     * buffalo meat.
     */
    public static int rawBuffaloMeatNutrition = 2;
    public static double rawBuffaloMeatSaturation = 0.3D;
    public static int cookedBuffaloMeatNutrition = 8;
    public static double cookedBuffaloMeatSaturation = 0.8D;
    public static int roastedBuffaloHamNutrition = 8;
    public static double roastedBuffaloHamSaturation = 0.9D;
    public static int roastedBuffaloHamEffectDuration = 600;
    public static int sausageWithCheeseNutrition = 8;
    /**
     * The last food field that syncFood writes.
     */
    public static double sausageWithCheeseSaturation = 0.9D;

    static {
        // Common entries go on this local builder and the food entries go on STARTUP_BUILDER. A
        // value defined on the wrong builder ends up in the other spec and is synced at a
        // different time, or not at all by the event handlers.
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Section and key names form the path of each value in the config file. Renaming one means
        // entries already written under the old name no longer match this spec.
        builder.comment("Cheese making, fondue and the cooking pot.").push("Cheese");
        // 2400 ticks is 120 seconds. The allowed range runs from 200 ticks (10 seconds) to 24000
        // ticks (20 minutes).
        CHEESE_PRESS_DURATION = builder.comment("How long the Cheese Press needs to turn milk into cheese, in ticks. 20 ticks = 1 second.")
            .defineInRange("cheesePressDuration", 2400, 200, 24000);
        // 100 ticks is 5 seconds, and the range allows half a second up to one minute.
        FONDUE_WHEEL_MELT_DURATION = builder.comment("How long a whole cheese wheel takes to melt in the Fondue Pot, in ticks. 20 ticks = 1 second.")
            .defineInRange("fondueWheelMeltDuration", 100, 10, 1200);
        // 40 ticks is 2 seconds, and the range allows half a second up to 30 seconds.
        FONDUE_PIECE_MELT_DURATION = builder.comment("How long a cheese slice takes to melt in the Fondue Pot, in ticks. 20 ticks = 1 second.")
            .defineInRange("fonduePieceMeltDuration", 40, 10, 600);
        // The 0 to 100 bounds stop a skim from claiming more than the whole cooking time. A value
        // of 0 makes skimming save nothing.
        COOKING_POT_SKIM_BONUS = builder.comment("How much of the cooking time in percent you save each time you skim the foam off the Cooking Pot.")
            .defineInRange("cookingPotSkimBonus", 15, 0, 100);
        // 0 percent turns filling off and 100 percent fills on every random tick.
        MILK_CAN_FILL_CHANCE = builder.comment("Chance in percent per random tick that cows nearby add milk to the Milk Can.")
            .defineInRange("milkCanFillChance", 2, 0, 100);
        // A value below 1 is rejected, so the radius never reaches zero.
        MILK_CAN_COW_RANGE = builder.comment("Radius in blocks around the Milk Can in which cows add milk.")
            .defineInRange("milkCanCowRange", 3, 1, 16);
        // Closes the Cheese section, so the Animals push below starts again from the root path.
        builder.pop();

        // Every push on this builder is matched by a pop before the next top-level section. Each
        // section therefore sits directly at the root of the common file.
        builder.comment("Wooly cows, water buffalos and where they spawn.").push("Animals");
        // The lower bound of 1 keeps the maximum from dropping below the promised minimum of one
        // wool.
        WOOLY_COW_MAX_WOOL = builder.comment("Most wool a Wooly Cow drops when sheared. It always drops at least one.")
            .defineInRange("woolyCowMaxWool", 3, 1, 10);
        // Calling define with a boolean default gives a BooleanValue with no range, so any true or
        // false in the file is accepted.
        ENABLE_WARPED_COW_PORTAL_SPAWN = builder.comment("Warped Wooly Cows sometimes step out of Nether Portals in the Nether.")
            .define("enableWarpedCowPortalSpawn", true);
        // At the default of 200, each random tick of a portal block has a one in 200 chance, which
        // is 0.5 percent. The lower bound of 1 means every such tick.
        WARPED_COW_PORTAL_SPAWN_RARITY = builder.comment("One in how many random ticks of a Nether Portal block a Warped Wooly Cow appears.")
            .defineInRange("warpedCowPortalSpawnRarity", 200, 1, 10000);
        // Spawn weights may be 0, which means no spawning, while group sizes start at 1.
        WOOLY_COW_SPAWN_WEIGHT = builder.comment("How often Wooly Cows spawn compared to other animals. 0 = never. Changes need a game restart.")
            .defineInRange("woolyCowSpawnWeight", 14, 0, 100);
        // A group size of 0 is not allowed here, unlike the spawn weight above, which accepts 0.
        WOOLY_COW_MIN_GROUP_SIZE = builder.comment("Smallest group of Wooly Cows that spawns together. Changes need a game restart.")
            .defineInRange("woolyCowMinGroupSize", 3, 1, 16);
        // Minimum and maximum group sizes are each checked against 1 to 16 on their own. This spec
        // does not compare them with each other.
        WOOLY_COW_MAX_GROUP_SIZE = builder.comment("Largest group of Wooly Cows that spawns together. Changes need a game restart.")
            .defineInRange("woolyCowMaxGroupSize", 6, 1, 16);
        // All three spawn weights share the same 0 to 100 range.
        WARPED_COW_SPAWN_WEIGHT = builder.comment("How often Warped Wooly Cows spawn on Warped Nylium in the Warped Forest compared to other animals. 0 = never. Changes need a game restart.")
            .defineInRange("warpedCowSpawnWeight", 60, 0, 100);
        WARPED_COW_MIN_GROUP_SIZE = builder.comment("Smallest group of Warped Wooly Cows that spawns together. Changes need a game restart.")
            .defineInRange("warpedCowMinGroupSize", 2, 1, 16);
        WARPED_COW_MAX_GROUP_SIZE = builder.comment("Largest group of Warped Wooly Cows that spawns together. Changes need a game restart.")
            .defineInRange("warpedCowMaxGroupSize", 4, 1, 16);
        WATER_BUFFALO_SPAWN_WEIGHT = builder.comment("How often Water Buffalos spawn compared to other animals. 0 = never. Changes need a game restart.")
            .defineInRange("waterBuffaloSpawnWeight", 8, 0, 100);
        WATER_BUFFALO_MIN_GROUP_SIZE = builder.comment("Smallest group of Water Buffalos that spawns together. Changes need a game restart.")
            .defineInRange("waterBuffaloMinGroupSize", 2, 1, 16);
        WATER_BUFFALO_MAX_GROUP_SIZE = builder.comment("Largest group of Water Buffalos that spawns together. Changes need a game restart.")
            .defineInRange("waterBuffaloMaxGroupSize", 3, 1, 16);
        // Closes Animals before Weather is pushed.
        builder.pop();

        // Weather holds only the two fill chances for the Wooden Cauldron.
        builder.comment("How rain and snow fill the Wooden Cauldron.").push("Weather");
        // 0 disables rain filling and 100 fills on every check. The default 5 is one check in
        // twenty on average.
        WOODEN_CAULDRON_RAIN_FILL_CHANCE = builder.comment("Chance in percent that rain adds water to the Wooden Cauldron each time the game checks it.")
            .defineInRange("woodenCauldronRainFillChance", 5, 0, 100);
        // The default 10 is one check in ten on average.
        WOODEN_CAULDRON_SNOW_FILL_CHANCE = builder.comment("Chance in percent that snow adds powder snow to the Wooden Cauldron each time the game checks it.")
            .defineInRange("woodenCauldronSnowFillChance", 10, 0, 100);
        // Closes Weather.
        builder.pop();

        // Camera gathers six entries: one switch and five ranged ints.
        builder.comment("Everything about the Camera.").push("Camera");
        // Only a boolean switch. The other camera entries are defined whatever it is set to.
        ENABLE_CAMERA_FLASH = builder.comment("The flash dazzles monsters in front of the lens, so they stop, lose their target and glow for a moment.")
            .define("enableCameraFlash", true);
        // Counted in blocks in front of the lens, from 1 to 32.
        CAMERA_FLASH_RANGE = builder.comment("Distance in blocks in front of the lens that the flash reaches.")
            .defineInRange("cameraFlashRange", 8, 1, 32);
        // 100 ticks is 5 seconds, and the range covers 1 to 30 seconds.
        CAMERA_FLASH_DURATION = builder.comment("How long monsters stay dazzled, in ticks. 20 ticks = 1 second.")
            .defineInRange("cameraFlashDuration", 100, 20, 600);
        // 60 ticks is 3 seconds, and the range covers 1 to 10 seconds.
        CAMERA_TIMER_DURATION = builder.comment("How long the self-timer counts down before the camera takes the shot, in ticks. 20 ticks = 1 second.")
            .defineInRange("cameraTimerDuration", 60, 20, 200);
        // Accepts 1 to 64, so a camera can never be set to hold zero sheets.
        CAMERA_MAX_PAPER = builder.comment("How many sheets of paper fit into the Camera.")
            .defineInRange("cameraMaxPaper", 16, 1, 64);
        // 20 ticks is 1 second. The lower bound of 1 tick means there is always some wait between
        // photos.
        CAMERA_COOLDOWN = builder.comment("How long the Camera waits after a photo before it can take the next one, in ticks. 20 ticks = 1 second.")
            .defineInRange("cameraCooldown", 20, 1, 200);
        // Closes Camera.
        builder.pop();

        // Tools holds two entries that both default and range in different units: ticks for the
        // needle and blocks for the rope.
        builder.comment("Felting Needle and Climbing Rope.").push("Tools");
        // 120 ticks is 6 seconds, and the range covers 1 to 30 seconds.
        FELTING_NEEDLE_USE_DURATION = builder.comment("How long you have to use the Felting Needle to finish, in ticks. 20 ticks = 1 second.")
            .defineInRange("feltingNeedleUseDuration", 120, 20, 600);
        // Accepts 1 to 64, so every rope reaches at least one block.
        CLIMBING_ROPE_MAX_LENGTH = builder.comment("How many blocks a Climbing Rope reaches down when you place it.")
            .defineInRange("climbingRopeMaxLength", 12, 1, 64);
        // Closes Tools.
        builder.pop();

        // Armor holds the switch and the percentage for the fur set.
        builder.comment("The bonus of the fur armor set.").push("Armor");
        // Defaults to true, so the bonus applies unless the file turns it off.
        ENABLE_FUR_SET_BONUS = builder.comment("Wearing the full fur armor set gives extra knockback resistance.")
            .define("enableFurSetBonus", true);
        // The value is a percentage from 0 to 100, and the default removes 20 percent of
        // knockback.
        FUR_SET_KNOCKBACK_RESISTANCE = builder.comment("Knockback resistance in percent from the full fur armor set.")
            .defineInRange("furSetKnockbackResistance", 20, 0, 100);
        // Closes Armor.
        builder.pop();

        // World holds a single switch.
        builder.comment("Changes to the landscape of the Meadow biome.").push("World");
        // A boolean with no range. Its text limits the effect to newly generated chunks.
        ENABLE_LIMESTONE_CLIFFS = builder.comment("Steep slopes in the Meadow turn into limestone cliffs. Only affects newly generated chunks.")
            .define("enableLimestoneCliffs", true);
        // Closes World.
        builder.pop();

        // The section name contains a space and becomes a path element as written, as does
        // Completionist Banner Effect below.
        builder.comment("Info tooltips that appear when looking at a block. Only affects your own screen.").push("Info Tooltips");
        // The six tooltip switches follow the same pattern: a define with default true and a
        // camelCase key that matches the plain field name.
        SHOW_FONDUE_POT_INFO = builder.comment("Shows what is in the Fondue Pot and what you can do with it.")
            .define("showFonduePotInfo", true);
        SHOW_CHEESE_RACK_INFO = builder.comment("Shows which cheese wheels are stored on the Cheese Rack.")
            .define("showCheeseRackInfo", true);
        SHOW_COOKING_POT_INFO = builder.comment("Shows what is cooking in the Cooking Pot and what you can do with it.")
            .define("showCookingPotInfo", true);
        SHOW_MILK_CAN_INFO = builder.comment("Shows how much milk is in the Milk Can and how to fill or empty it.")
            .define("showMilkCanInfo", true);
        SHOW_CHEESE_PRESS_INFO = builder.comment("Shows what is in the Cheese Press, how far the cheese is pressed and what you can do with it.")
            .define("showCheesePressInfo", true);
        SHOW_CAMERA_INFO = builder.comment("Shows how much paper is in the Camera and how to take a photo.")
            .define("showCameraInfo", true);
        // Closes Info Tooltips before the nested Effects section opens.
        builder.pop();

        // Effects: Completionist Banner Effect
        builder.comment("Fine-tuning of the effects.").push("Effects");
        // Pushed while Effects is still open, so its three entries sit under Effects and then
        // Completionist Banner Effect.
        builder.comment("The Haste the Completionist Banner grants.").push("Completionist Banner Effect");
        // Defaults to true, so the banner grants Haste unless the file turns it off.
        BANNER_GIVE_EFFECT = builder.comment("The Completionist Banner grants Haste to players nearby.")
            .define("bannerGiveEffect", true);
        // Radius in blocks, from 1 to 32, the same bounds as the camera flash range.
        BANNER_EFFECT_RADIUS = builder.comment("Radius in blocks in which the Completionist Banner grants Haste.")
            .defineInRange("bannerEffectRadius", 8, 1, 32);
        // The amplifier counts from 0, so the default 1 is Haste II and the maximum 4 is Haste V.
        BANNER_EFFECT_AMPLIFIER = builder.comment("Haste level of the Completionist Banner. 0 = Haste I.")
            .defineInRange("bannerEffectAmplifier", 1, 0, 4);
        // Two pops close the nested "Completionist Banner Effect" section and then "Effects".
        // Every push needs a matching pop before build, or later sections nest under the wrong
        // path.
        builder.pop();
        builder.pop();

        // Misc
        builder.comment("Block animations.").push("Misc");
        // Comment and define are chained on one line here. This gives the same result as the
        // two-line form used elsewhere.
        ANIMATIONS = builder.comment("Blocks of this mod are animated.").define("animations", true);
        // Closes Misc. After this, no section on the common builder is still open.
        builder.pop();

        // Food nutrition config
        STARTUP_BUILDER.comment("Hunger, saturation and effect duration in ticks of the food items. Changes need a game restart.").push("Food");

        // Nutrition is capped at 20, a full bar of ten drumsticks. The default 7 is three and a
        // half drumsticks.
        CHEESECAKE_SLICE_NUTRITION = STARTUP_BUILDER.comment("Hunger points restored by Cheesecake Slice. 2 points = 1 drumstick.")
            .defineInRange("cheesecakeSliceNutrition", 7, 0, 20);
        // Saturation values are limited to 0.0 through 2.0 for every food entry. They are stored
        // as doubles, unlike the int nutrition values.
        CHEESECAKE_SLICE_SATURATION = STARTUP_BUILDER.comment("Saturation given by Cheesecake Slice, multiplied with its hunger points.")
            .defineInRange("cheesecakeSliceSaturation", 0.8D, 0.0D, 2.0D);
        // Every food entry follows the same pair: nutrition from 0 to 20 as an int, then
        // saturation from 0.0 to 2.0 as a double. Their keys match the plain field names.
        CHEESE_TART_SLICE_NUTRITION = STARTUP_BUILDER.comment("Hunger points restored by Cheese Tart Slice. 2 points = 1 drumstick.")
            .defineInRange("cheeseTartSliceNutrition", 7, 0, 20);
        CHEESE_TART_SLICE_SATURATION = STARTUP_BUILDER.comment("Saturation given by Cheese Tart Slice, multiplied with its hunger points.")
            .defineInRange("cheeseTartSliceSaturation", 0.8D, 0.0D, 2.0D);
        CHEESE_SLICE_NUTRITION = STARTUP_BUILDER.comment("Hunger points restored by Cheese Slice. 2 points = 1 drumstick.")
            .defineInRange("cheeseSliceNutrition", 6, 0, 20);
        CHEESE_SLICE_SATURATION = STARTUP_BUILDER.comment("Saturation given by Cheese Slice, multiplied with its hunger points.")
            .defineInRange("cheeseSliceSaturation", 0.8D, 0.0D, 2.0D);
        // The cheese slice variants from here through warped all default to 6 nutrition and 0.8
        // saturation.
        SHEEP_CHEESE_SLICE_NUTRITION = STARTUP_BUILDER.comment("Hunger points restored by Sheep Cheese Slice. 2 points = 1 drumstick.")
            .defineInRange("sheepCheeseSliceNutrition", 6, 0, 20);
        SHEEP_CHEESE_SLICE_SATURATION = STARTUP_BUILDER.comment("Saturation given by Sheep Cheese Slice, multiplied with its hunger points.")
            .defineInRange("sheepCheeseSliceSaturation", 0.8D, 0.0D, 2.0D);
        GRAIN_CHEESE_SLICE_NUTRITION = STARTUP_BUILDER.comment("Hunger points restored by Grain Cheese Slice. 2 points = 1 drumstick.")
            .defineInRange("grainCheeseSliceNutrition", 6, 0, 20);
        GRAIN_CHEESE_SLICE_SATURATION = STARTUP_BUILDER.comment("Saturation given by Grain Cheese Slice, multiplied with its hunger points.")
            .defineInRange("grainCheeseSliceSaturation", 0.8D, 0.0D, 2.0D);
        AMETHYST_CHEESE_SLICE_NUTRITION = STARTUP_BUILDER.comment("Hunger points restored by Amethyst Cheese Slice. 2 points = 1 drumstick.")
            .defineInRange("amethystCheeseSliceNutrition", 6, 0, 20);
        AMETHYST_CHEESE_SLICE_SATURATION = STARTUP_BUILDER.comment("Saturation given by Amethyst Cheese Slice, multiplied with its hunger points.")
            .defineInRange("amethystCheeseSliceSaturation", 0.8D, 0.0D, 2.0D);
        BUFFALO_CHEESE_SLICE_NUTRITION = STARTUP_BUILDER.comment("Hunger points restored by Buffalo Cheese Slice. 2 points = 1 drumstick.")
            .defineInRange("buffaloCheeseSliceNutrition", 6, 0, 20);
        BUFFALO_CHEESE_SLICE_SATURATION = STARTUP_BUILDER.comment("Saturation given by Buffalo Cheese Slice, multiplied with its hunger points.")
            .defineInRange("buffaloCheeseSliceSaturation", 0.8D, 0.0D, 2.0D);
        GOAT_CHEESE_SLICE_NUTRITION = STARTUP_BUILDER.comment("Hunger points restored by Goat Cheese Slice. 2 points = 1 drumstick.")
            .defineInRange("goatCheeseSliceNutrition", 6, 0, 20);
        GOAT_CHEESE_SLICE_SATURATION = STARTUP_BUILDER.comment("Saturation given by Goat Cheese Slice, multiplied with its hunger points.")
            .defineInRange("goatCheeseSliceSaturation", 0.8D, 0.0D, 2.0D);
        WARPED_CHEESE_SLICE_NUTRITION = STARTUP_BUILDER.comment("Hunger points restored by Warped Cheese Slice. 2 points = 1 drumstick.")
            .defineInRange("warpedCheeseSliceNutrition", 6, 0, 20);
        WARPED_CHEESE_SLICE_SATURATION = STARTUP_BUILDER.comment("Saturation given by Warped Cheese Slice, multiplied with its hunger points.")
            .defineInRange("warpedCheeseSliceSaturation", 0.8D, 0.0D, 2.0D);
        // 300 ticks is 15 seconds. The upper bound of 72000 ticks is one hour, and 0 is allowed.
        WARPED_CHEESE_SLICE_EFFECT_DURATION = STARTUP_BUILDER.comment("How long the effect of Warped Cheese Slice lasts in ticks. 20 ticks = 1 second.")
            .defineInRange("warpedCheeseSliceEffectDuration", 300, 0, 72000);
        // The sandwich, roll and stick come after the warped effect entry, so keys appear in the
        // file in this order of definition.
        CHEESE_SANDWICH_NUTRITION = STARTUP_BUILDER.comment("Hunger points restored by Cheese Sandwich. 2 points = 1 drumstick.")
            .defineInRange("cheeseSandwichNutrition", 7, 0, 20);
        CHEESE_SANDWICH_SATURATION = STARTUP_BUILDER.comment("Saturation given by Cheese Sandwich, multiplied with its hunger points.")
            .defineInRange("cheeseSandwichSaturation", 0.7D, 0.0D, 2.0D);
        CHEESE_ROLL_NUTRITION = STARTUP_BUILDER.comment("Hunger points restored by Cheese Roll. 2 points = 1 drumstick.")
            .defineInRange("cheeseRollNutrition", 7, 0, 20);
        CHEESE_ROLL_SATURATION = STARTUP_BUILDER.comment("Saturation given by Cheese Roll, multiplied with its hunger points.")
            .defineInRange("cheeseRollSaturation", 0.8D, 0.0D, 2.0D);
        CHEESE_STICK_NUTRITION = STARTUP_BUILDER.comment("Hunger points restored by Cheese Stick. 2 points = 1 drumstick.")
            .defineInRange("cheeseStickNutrition", 6, 0, 20);
        // A default of 0.6 is the lowest saturation among the cheese foods.
        CHEESE_STICK_SATURATION = STARTUP_BUILDER.comment("Saturation given by Cheese Stick, multiplied with its hunger points.")
            .defineInRange("cheeseStickSaturation", 0.6D, 0.0D, 2.0D);
        // Raw buffalo meat keeps the same 0 to 20 bound as the other foods, with a default of 2.
        RAW_BUFFALO_MEAT_NUTRITION = STARTUP_BUILDER.comment("Hunger points restored by Raw Buffalo Meat. 2 points = 1 drumstick.")
            .defineInRange("rawBuffaloMeatNutrition", 2, 0, 20);
        RAW_BUFFALO_MEAT_SATURATION = STARTUP_BUILDER.comment("Saturation given by Raw Buffalo Meat, multiplied with its hunger points.")
            .defineInRange("rawBuffaloMeatSaturation", 0.3D, 0.0D, 2.0D);
        COOKED_BUFFALO_MEAT_NUTRITION = STARTUP_BUILDER.comment("Hunger points restored by Cooked Buffalo Meat. 2 points = 1 drumstick.")
            .defineInRange("cookedBuffaloMeatNutrition", 8, 0, 20);
        COOKED_BUFFALO_MEAT_SATURATION = STARTUP_BUILDER.comment("Saturation given by Cooked Buffalo Meat, multiplied with its hunger points.")
            .defineInRange("cookedBuffaloMeatSaturation", 0.8D, 0.0D, 2.0D);
        ROASTED_BUFFALO_HAM_NUTRITION = STARTUP_BUILDER.comment("Hunger points restored by Roasted Buffalo Ham. 2 points = 1 drumstick.")
            .defineInRange("roastedBuffaloHamNutrition", 8, 0, 20);
        ROASTED_BUFFALO_HAM_SATURATION = STARTUP_BUILDER.comment("Saturation given by Roasted Buffalo Ham, multiplied with its hunger points.")
            .defineInRange("roastedBuffaloHamSaturation", 0.9D, 0.0D, 2.0D);
        // 600 ticks is 30 seconds, with the same 0 to 72000 range as the other effect duration.
        ROASTED_BUFFALO_HAM_EFFECT_DURATION = STARTUP_BUILDER.comment("How long the effect of Roasted Buffalo Ham lasts in ticks. 20 ticks = 1 second.")
            .defineInRange("roastedBuffaloHamEffectDuration", 600, 0, 72000);
        // The key and the field both say sausageWithCheese. The file matches entries by that key,
        // not by the item name in the comment text.
        SAUSAGE_WITH_CHEESE_NUTRITION = STARTUP_BUILDER.comment("Hunger points restored by Buffalo Sausage with Cheese. 2 points = 1 drumstick.")
            .defineInRange("sausageWithCheeseNutrition", 8, 0, 20);
        // The last define on STARTUP_BUILDER before the Food section closes.
        SAUSAGE_WITH_CHEESE_SATURATION = STARTUP_BUILDER.comment("Saturation given by Buffalo Sausage with Cheese, multiplied with its hunger points.")
            .defineInRange("sausageWithCheeseSaturation", 0.9D, 0.0D, 2.0D);

        // The only pop on STARTUP_BUILDER, matching its single push of Food.
        STARTUP_BUILDER.pop();

        // Both specs are built only after every define call. Anything defined on either builder
        // after this point would not be part of the built spec.
        STARTUP_CONFIG = STARTUP_BUILDER.build();
        // The two builders are independent, so building the startup spec first has no effect on
        // what the common spec contains.
        COMMON_CONFIG = builder.build();
    }

    /**
     * Only the common spec is synced on load and reload. The food fields keep their initializer
     * values until syncFood is called.
     */
    public static void onLoad(ModConfigEvent.Loading event) {
        // Load events for both specs reach this handler. The reference check keeps a startup spec
        // load from triggering a common sync, and identity comparison works because each spec is
        // built exactly once, in the static block.
        if (event.getConfig().getSpec() == COMMON_CONFIG) {
            // Runs inside the load event, so the plain fields switch from initializer defaults to
            // file values as soon as the common file is read.
            sync();
        }
    }

    /**
     * Mirrors onLoad for a file that is read again. Reloads of the common spec run sync so the
     * plain fields follow the edits. Reloads of the startup spec do nothing here, so the food
     * fields stay as they were.
     */
    public static void onReload(ModConfigEvent.Reloading event) {
        // Uses the same reference comparison as onLoad, against the single COMMON_CONFIG instance.
        if (event.getConfig().getSpec() == COMMON_CONFIG) {
            // Re-copies every common field, including the spawn values whose descriptions say
            // changes need a restart.
            sync();
        }
    }

    /**
     * Copies every common entry into its plain field, so callers read a primitive instead of going
     * through the spec. A new common entry must be added here too, or its field keeps its default.
     */
    public static void sync() {
        // Each get returns the value held by the loaded common config as a boxed Integer or
        // Boolean, which unboxes into the primitive field. The two handlers call this only from
        // events of that spec.
        cheesePressDuration = CHEESE_PRESS_DURATION.get();
        fondueWheelMeltDuration = FONDUE_WHEEL_MELT_DURATION.get();
        fonduePieceMeltDuration = FONDUE_PIECE_MELT_DURATION.get();
        cookingPotSkimBonus = COOKING_POT_SKIM_BONUS.get();
        milkCanFillChance = MILK_CAN_FILL_CHANCE.get();
        milkCanCowRange = MILK_CAN_COW_RANGE.get();
        // Copies the maximum only. The minimum of one wool is not a config value and is never
        // stored here.
        woolyCowMaxWool = WOOLY_COW_MAX_WOOL.get();
        enableWarpedCowPortalSpawn = ENABLE_WARPED_COW_PORTAL_SPAWN.get();
        warpedCowPortalSpawnRarity = WARPED_COW_PORTAL_SPAWN_RARITY.get();
        // Weight and group sizes are copied one by one. A file with a minimum above the maximum is
        // copied as it stands.
        woolyCowSpawnWeight = WOOLY_COW_SPAWN_WEIGHT.get();
        woolyCowMinGroupSize = WOOLY_COW_MIN_GROUP_SIZE.get();
        woolyCowMaxGroupSize = WOOLY_COW_MAX_GROUP_SIZE.get();
        warpedCowSpawnWeight = WARPED_COW_SPAWN_WEIGHT.get();
        warpedCowMinGroupSize = WARPED_COW_MIN_GROUP_SIZE.get();
        warpedCowMaxGroupSize = WARPED_COW_MAX_GROUP_SIZE.get();
        waterBuffaloSpawnWeight = WATER_BUFFALO_SPAWN_WEIGHT.get();
        waterBuffaloMinGroupSize = WATER_BUFFALO_MIN_GROUP_SIZE.get();
        waterBuffaloMaxGroupSize = WATER_BUFFALO_MAX_GROUP_SIZE.get();
        woodenCauldronRainFillChance = WOODEN_CAULDRON_RAIN_FILL_CHANCE.get();
        woodenCauldronSnowFillChance = WOODEN_CAULDRON_SNOW_FILL_CHANCE.get();
        // Boolean handles unbox the same way as the int handles above.
        enableCameraFlash = ENABLE_CAMERA_FLASH.get();
        cameraFlashRange = CAMERA_FLASH_RANGE.get();
        cameraFlashDuration = CAMERA_FLASH_DURATION.get();
        cameraTimerDuration = CAMERA_TIMER_DURATION.get();
        cameraMaxPaper = CAMERA_MAX_PAPER.get();
        cameraCooldown = CAMERA_COOLDOWN.get();
        feltingNeedleUseDuration = FELTING_NEEDLE_USE_DURATION.get();
        climbingRopeMaxLength = CLIMBING_ROPE_MAX_LENGTH.get();
        enableFurSetBonus = ENABLE_FUR_SET_BONUS.get();
        furSetKnockbackResistance = FUR_SET_KNOCKBACK_RESISTANCE.get();
        // Copies the switch on every reload, even though its text limits the effect to new chunks.
        enableLimestoneCliffs = ENABLE_LIMESTONE_CLIFFS.get();
        showFonduePotInfo = SHOW_FONDUE_POT_INFO.get();
        showCheeseRackInfo = SHOW_CHEESE_RACK_INFO.get();
        showCookingPotInfo = SHOW_COOKING_POT_INFO.get();
        showMilkCanInfo = SHOW_MILK_CAN_INFO.get();
        showCheesePressInfo = SHOW_CHEESE_PRESS_INFO.get();
        showCameraInfo = SHOW_CAMERA_INFO.get();
        bannerGiveEffect = BANNER_GIVE_EFFECT.get();
        bannerEffectRadius = BANNER_EFFECT_RADIUS.get();
        bannerEffectAmplifier = BANNER_EFFECT_AMPLIFIER.get();
        // The last statement, so once sync returns every common field reflects the loaded file.
        animations = ANIMATIONS.get();
    }

    /**
     * Copies the startup food values into the plain fields. No handler in this class calls it, so
     * the caller has to run it after STARTUP_CONFIG has loaded for the fields to reflect the file.
     */
    public static void syncFood() {
        // Reads the handles of STARTUP_BUILDER's spec, which must have loaded before this runs.
        // Each get returns a boxed Integer or Double that unboxes into the int or double field.
        cheesecakeSliceNutrition = CHEESECAKE_SLICE_NUTRITION.get();
        // A Double from a DoubleValue unboxes straight into this double field, with no rounding.
        cheesecakeSliceSaturation = CHEESECAKE_SLICE_SATURATION.get();
        cheeseTartSliceNutrition = CHEESE_TART_SLICE_NUTRITION.get();
        cheeseTartSliceSaturation = CHEESE_TART_SLICE_SATURATION.get();
        cheeseSliceNutrition = CHEESE_SLICE_NUTRITION.get();
        cheeseSliceSaturation = CHEESE_SLICE_SATURATION.get();
        sheepCheeseSliceNutrition = SHEEP_CHEESE_SLICE_NUTRITION.get();
        sheepCheeseSliceSaturation = SHEEP_CHEESE_SLICE_SATURATION.get();
        grainCheeseSliceNutrition = GRAIN_CHEESE_SLICE_NUTRITION.get();
        grainCheeseSliceSaturation = GRAIN_CHEESE_SLICE_SATURATION.get();
        amethystCheeseSliceNutrition = AMETHYST_CHEESE_SLICE_NUTRITION.get();
        amethystCheeseSliceSaturation = AMETHYST_CHEESE_SLICE_SATURATION.get();
        buffaloCheeseSliceNutrition = BUFFALO_CHEESE_SLICE_NUTRITION.get();
        buffaloCheeseSliceSaturation = BUFFALO_CHEESE_SLICE_SATURATION.get();
        goatCheeseSliceNutrition = GOAT_CHEESE_SLICE_NUTRITION.get();
        goatCheeseSliceSaturation = GOAT_CHEESE_SLICE_SATURATION.get();
        warpedCheeseSliceNutrition = WARPED_CHEESE_SLICE_NUTRITION.get();
        warpedCheeseSliceSaturation = WARPED_CHEESE_SLICE_SATURATION.get();
        // An effect duration copied as whole ticks, between 0 and 72000.
        warpedCheeseSliceEffectDuration = WARPED_CHEESE_SLICE_EFFECT_DURATION.get();
        cheeseSandwichNutrition = CHEESE_SANDWICH_NUTRITION.get();
        cheeseSandwichSaturation = CHEESE_SANDWICH_SATURATION.get();
        cheeseRollNutrition = CHEESE_ROLL_NUTRITION.get();
        cheeseRollSaturation = CHEESE_ROLL_SATURATION.get();
        cheeseStickNutrition = CHEESE_STICK_NUTRITION.get();
        cheeseStickSaturation = CHEESE_STICK_SATURATION.get();
        rawBuffaloMeatNutrition = RAW_BUFFALO_MEAT_NUTRITION.get();
        rawBuffaloMeatSaturation = RAW_BUFFALO_MEAT_SATURATION.get();
        cookedBuffaloMeatNutrition = COOKED_BUFFALO_MEAT_NUTRITION.get();
        cookedBuffaloMeatSaturation = COOKED_BUFFALO_MEAT_SATURATION.get();
        roastedBuffaloHamNutrition = ROASTED_BUFFALO_HAM_NUTRITION.get();
        roastedBuffaloHamSaturation = ROASTED_BUFFALO_HAM_SATURATION.get();
        // The second effect duration, copied in ticks just like the warped one.
        roastedBuffaloHamEffectDuration = ROASTED_BUFFALO_HAM_EFFECT_DURATION.get();
        sausageWithCheeseNutrition = SAUSAGE_WITH_CHEESE_NUTRITION.get();
        // The last food field copied. After this the food fields reflect the startup file until
        // syncFood runs again.
        sausageWithCheeseSaturation = SAUSAGE_WITH_CHEESE_SATURATION.get();
    }
}
