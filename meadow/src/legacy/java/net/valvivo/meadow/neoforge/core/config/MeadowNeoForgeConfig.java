/*
 * Declares the mod's common settings as a NeoForge ModConfigSpec and keeps a plain static copy of
 * every value for other code to read. The static initializer builds the spec once. It opens nested
 * sections with push, closes them with pop, and gives each key a default and, for numbers, an
 * inclusive range. The upper-case handle fields hold the spec entries. The lower-case fields start
 * at the same defaults and are overwritten by sync, which both the load handler and the reload
 * handler call. Until sync first runs, readers of the lower-case fields see the hard-coded
 * defaults.
 */
package net.valvivo.meadow.neoforge.core.config;

import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Holds only static members, so all of its state is set up when the class is first loaded rather
 * than per instance.
 */
public class MeadowNeoForgeConfig {

    /**
     * The built spec that owns every handle field below. It is assigned as the final step of the
     * static initializer, after every key has been defined on the builder.
     */
    public static final ModConfigSpec COMMON_CONFIG;

    /**
     * Handles into the spec, one per key. Each is a static final field assigned exactly once in
     * the static initializer, so Java rejects the class if a handle is declared without a matching
     * assignment there. Calling get() on a handle yields its current value, which sync copies into
     * the matching lower-case field.
     */
    public static final ModConfigSpec.IntValue CHEESE_PRESS_DURATION;
    public static final ModConfigSpec.IntValue FONDUE_WHEEL_MELT_DURATION;
    public static final ModConfigSpec.IntValue FONDUE_PIECE_MELT_DURATION;
    public static final ModConfigSpec.IntValue COOKING_POT_SKIM_BONUS;
    public static final ModConfigSpec.IntValue MILK_CAN_FILL_CHANCE;
    public static final ModConfigSpec.IntValue MILK_CAN_COW_RANGE;
    public static final ModConfigSpec.IntValue WOOLY_COW_MAX_WOOL;
    /**
     * Boolean keys use BooleanValue and have no range, only a default.
     */
    public static final ModConfigSpec.BooleanValue ENABLE_WARPED_COW_PORTAL_SPAWN;
    /**
     * An int handle whose key is described as "one in how many" random ticks, so larger values
     * make the event rarer.
     */
    public static final ModConfigSpec.IntValue WARPED_COW_PORTAL_SPAWN_RARITY;
    /**
     * Spawn weight and group-size handles come in threes per animal: weight, smallest group and
     * largest group.
     */
    public static final ModConfigSpec.IntValue WOOLY_COW_SPAWN_WEIGHT;
    public static final ModConfigSpec.IntValue WOOLY_COW_MIN_GROUP_SIZE;
    public static final ModConfigSpec.IntValue WOOLY_COW_MAX_GROUP_SIZE;
    public static final ModConfigSpec.IntValue WARPED_COW_SPAWN_WEIGHT;
    public static final ModConfigSpec.IntValue WARPED_COW_MIN_GROUP_SIZE;
    public static final ModConfigSpec.IntValue WARPED_COW_MAX_GROUP_SIZE;
    public static final ModConfigSpec.IntValue WATER_BUFFALO_SPAWN_WEIGHT;
    public static final ModConfigSpec.IntValue WATER_BUFFALO_MIN_GROUP_SIZE;
    public static final ModConfigSpec.IntValue WATER_BUFFALO_MAX_GROUP_SIZE;
    public static final ModConfigSpec.IntValue WOODEN_CAULDRON_RAIN_FILL_CHANCE;
    public static final ModConfigSpec.IntValue WOODEN_CAULDRON_SNOW_FILL_CHANCE;
    public static final ModConfigSpec.BooleanValue ENABLE_CAMERA_FLASH;
    public static final ModConfigSpec.IntValue CAMERA_FLASH_RANGE;
    public static final ModConfigSpec.IntValue CAMERA_FLASH_DURATION;
    public static final ModConfigSpec.IntValue CAMERA_TIMER_DURATION;
    public static final ModConfigSpec.IntValue CAMERA_MAX_PAPER;
    public static final ModConfigSpec.IntValue CAMERA_COOLDOWN;
    public static final ModConfigSpec.IntValue FELTING_NEEDLE_USE_DURATION;
    public static final ModConfigSpec.IntValue CLIMBING_ROPE_MAX_LENGTH;
    public static final ModConfigSpec.BooleanValue ENABLE_FUR_SET_BONUS;
    public static final ModConfigSpec.IntValue FUR_SET_KNOCKBACK_RESISTANCE;
    public static final ModConfigSpec.BooleanValue ENABLE_LIMESTONE_CLIFFS;
    /**
     * Six client-side tooltip switches, one per block, each defaulting to true.
     */
    public static final ModConfigSpec.BooleanValue SHOW_FONDUE_POT_INFO;
    public static final ModConfigSpec.BooleanValue SHOW_CHEESE_RACK_INFO;
    public static final ModConfigSpec.BooleanValue SHOW_COOKING_POT_INFO;
    public static final ModConfigSpec.BooleanValue SHOW_MILK_CAN_INFO;
    public static final ModConfigSpec.BooleanValue SHOW_CHEESE_PRESS_INFO;
    public static final ModConfigSpec.BooleanValue SHOW_CAMERA_INFO;
    public static final ModConfigSpec.BooleanValue BANNER_GIVE_EFFECT;
    public static final ModConfigSpec.IntValue BANNER_EFFECT_RADIUS;
    public static final ModConfigSpec.IntValue BANNER_EFFECT_AMPLIFIER;
    public static final ModConfigSpec.BooleanValue ANIMATIONS;
    public static final ModConfigSpec.IntValue CHEESECAKE_SLICE_NUTRITION;
    /**
     * Saturation handles are DoubleValue, unlike the IntValue nutrition handle paired with each.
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
     * Only two foods carry an effect-duration key: this one and the roasted ham.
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
    public static final ModConfigSpec.IntValue ROASTED_BUFFALO_HAM_EFFECT_DURATION;
    public static final ModConfigSpec.IntValue SAUSAGE_WITH_CHEESE_NUTRITION;
    public static final ModConfigSpec.DoubleValue SAUSAGE_WITH_CHEESE_SATURATION;

    /**
     * Mirror fields. Each one starts at the same default its define call uses, e.g. 2400 both here
     * and in the press's defineInRange, so code that reads them before sync gets the spec default.
     * A changed default must be edited in both places, or the value seen before the first load
     * will differ from a fresh file's value.
     */
    public static int cheesePressDuration = 2400;
    public static int fondueWheelMeltDuration = 100;
    public static int fonduePieceMeltDuration = 40;
    public static int cookingPotSkimBonus = 15;
    /**
     * 2 means a 2 percent chance per random tick, within the spec's 0 to 100.
     */
    public static int milkCanFillChance = 2;
    public static int milkCanCowRange = 3;
    public static int woolyCowMaxWool = 3;
    public static boolean enableWarpedCowPortalSpawn = true;
    /**
     * 200 means one portal random tick in 200, a 0.5 percent chance each tick. The spec allows 1
     * to 10000, where 1 means every random tick.
     */
    public static int warpedCowPortalSpawnRarity = 200;
    public static int woolyCowSpawnWeight = 14;
    public static int woolyCowMinGroupSize = 3;
    public static int woolyCowMaxGroupSize = 6;
    public static int warpedCowSpawnWeight = 60;
    public static int warpedCowMinGroupSize = 2;
    public static int warpedCowMaxGroupSize = 4;
    public static int waterBuffaloSpawnWeight = 8;
    public static int waterBuffaloMinGroupSize = 2;
    public static int waterBuffaloMaxGroupSize = 3;
    public static int woodenCauldronRainFillChance = 5;
    public static int woodenCauldronSnowFillChance = 10;
    public static boolean enableCameraFlash = true;
    /**
     * Camera defaults in ticks: the 100-tick flash lasts 5 seconds, the 60-tick timer 3 seconds,
     * and the 20-tick cooldown 1 second, at 20 ticks per second.
     */
    public static int cameraFlashRange = 8;
    public static int cameraFlashDuration = 100;
    public static int cameraTimerDuration = 60;
    public static int cameraMaxPaper = 16;
    public static int cameraCooldown = 20;
    public static int feltingNeedleUseDuration = 120;
    public static int climbingRopeMaxLength = 12;
    public static boolean enableFurSetBonus = true;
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
    public static int bannerEffectAmplifier = 1;
    public static boolean animations = true;
    public static int cheesecakeSliceNutrition = 7;
    /**
     * Saturation mirrors are double because DoubleValue.get() returns a Double, which sync unboxes
     * straight into these fields.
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
     * 300 ticks is 15 seconds.
     */
    public static int warpedCheeseSliceEffectDuration = 300;
    public static int cheeseSandwichNutrition = 7;
    public static double cheeseSandwichSaturation = 0.7D;
    public static int cheeseRollNutrition = 7;
    public static double cheeseRollSaturation = 0.8D;
    public static int cheeseStickNutrition = 6;
    public static double cheeseStickSaturation = 0.6D;
    public static int rawBuffaloMeatNutrition = 2;
    public static double rawBuffaloMeatSaturation = 0.3D;
    public static int cookedBuffaloMeatNutrition = 8;
    public static double cookedBuffaloMeatSaturation = 0.8D;
    public static int roastedBuffaloHamNutrition = 8;
    public static double roastedBuffaloHamSaturation = 0.9D;
    /**
     * 600 ticks is 30 seconds.
     */
    public static int roastedBuffaloHamEffectDuration = 600;
    public static int sausageWithCheeseNutrition = 8;
    public static double sausageWithCheeseSaturation = 0.9D;

    static {
        // One builder collects every key. comment() applies to the next push or define call. push
        // and pop keep a stack of section names that forms each key's path, so the press key lands
        // at Cheese.cheesePressDuration.
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Opens the Cheese section. Everything defined before the matching pop sits inside it.
        builder.comment("Cheese making, fondue and the cooking pot.").push("Cheese");
        // defineInRange takes the key, the default and inclusive bounds. Here that is 2400 ticks
        // (120 seconds) within 200 to 24000 ticks, that is 10 seconds to 20 minutes.
        CHEESE_PRESS_DURATION = builder.comment("How long the Cheese Press needs to turn milk into cheese, in ticks. 20 ticks = 1 second.")
                .defineInRange("cheesePressDuration", 2400, 200, 24000);
        // 100 ticks is 5 seconds. The range runs from 10 ticks (half a second) to 1200 ticks (one
        // minute).
        FONDUE_WHEEL_MELT_DURATION = builder.comment("How long a whole cheese wheel takes to melt in the Fondue Pot, in ticks. 20 ticks = 1 second.")
                .defineInRange("fondueWheelMeltDuration", 100, 10, 1200);
        // 40 ticks is 2 seconds, allowed from 10 to 600 ticks (half a second to 30 seconds). This
        // default is shorter than the whole wheel's 100 ticks.
        FONDUE_PIECE_MELT_DURATION = builder.comment("How long a cheese slice takes to melt in the Fondue Pot, in ticks. 20 ticks = 1 second.")
                .defineInRange("fonduePieceMeltDuration", 40, 10, 600);
        // A percentage from 0 to 100 applied per skim. By the key's own description, with the
        // default 15 a 200-tick cook saves 30 ticks per skim.
        COOKING_POT_SKIM_BONUS = builder.comment("How much of the cooking time in percent you save each time you skim the foam off the Cooking Pot.")
                .defineInRange("cookingPotSkimBonus", 15, 0, 100);
        // The inclusive range 0 to 100 covers every whole percentage. The default is 2.
        MILK_CAN_FILL_CHANCE = builder.comment("Chance in percent per random tick that cows nearby add milk to the Milk Can.")
                .defineInRange("milkCanFillChance", 2, 0, 100);
        // Radius from 1 to 16 blocks around the can, default 3.
        MILK_CAN_COW_RANGE = builder.comment("Radius in blocks around the Milk Can in which cows add milk.")
                .defineInRange("milkCanCowRange", 3, 1, 16);
        // Closes Cheese, so the next push starts a sibling section rather than a child of Cheese.
        builder.pop();

        // Opens Animals, which holds the wool, portal and spawn keys.
        builder.comment("Wooly cows, water buffalos and where they spawn.").push("Animals");
        // The lower bound of 1 matches the description's promise of at least one drop. The default
        // is 3 and the ceiling 10.
        WOOLY_COW_MAX_WOOL = builder.comment("Most wool a Wooly Cow drops when sheared. It always drops at least one.")
                .defineInRange("woolyCowMaxWool", 3, 1, 10);
        // define with a boolean default produces a BooleanValue with no range. sync reads it
        // through get().
        ENABLE_WARPED_COW_PORTAL_SPAWN = builder.comment("Warped Wooly Cows sometimes step out of Nether Portals in the Nether.")
                .define("enableWarpedCowPortalSpawn", true);
        // With 200, one random tick in 200 on a portal block yields a cow, about 0.5 percent. A
        // value of 1 would mean every random tick.
        WARPED_COW_PORTAL_SPAWN_RARITY = builder.comment("One in how many random ticks of a Nether Portal block a Warped Wooly Cow appears.")
                .defineInRange("warpedCowPortalSpawnRarity", 200, 1, 10000);
        // Spawn weights accept 0 to 100. They default to 14 here, 60 for the Warped cow and 8 for
        // the Water Buffalo.
        WOOLY_COW_SPAWN_WEIGHT = builder.comment("How often Wooly Cows spawn compared to other animals. 0 = never. Changes need a game restart.")
                .defineInRange("woolyCowSpawnWeight", 14, 0, 100);
        // Group bounds are range-checked one key at a time, each within 1 to 16. The defaults 3
        // and 6 give groups of three to six Wooly Cows.
        WOOLY_COW_MIN_GROUP_SIZE = builder.comment("Smallest group of Wooly Cows that spawns together. Changes need a game restart.")
                .defineInRange("woolyCowMinGroupSize", 3, 1, 16);
        WOOLY_COW_MAX_GROUP_SIZE = builder.comment("Largest group of Wooly Cows that spawns together. Changes need a game restart.")
                .defineInRange("woolyCowMaxGroupSize", 6, 1, 16);
        WARPED_COW_SPAWN_WEIGHT = builder.comment("How often Warped Wooly Cows spawn on Warped Nylium in the Warped Forest compared to other animals. 0 = never. Changes need a game restart.")
                .defineInRange("warpedCowSpawnWeight", 60, 0, 100);
        // The Warped cow defaults are 2 and 4, and the Water Buffalo defaults below are 2 and 3.
        // Each bound is again limited to 1 to 16 on its own.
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
        // Closes Animals before the weather keys.
        builder.pop();

        // Opens Weather, holding the two cauldron fill chances.
        builder.comment("How rain and snow fill the Wooden Cauldron.").push("Weather");
        // Defaults are 5 percent for rain and 10 for snow, both within 0 to 100.
        WOODEN_CAULDRON_RAIN_FILL_CHANCE = builder.comment("Chance in percent that rain adds water to the Wooden Cauldron each time the game checks it.")
                .defineInRange("woodenCauldronRainFillChance", 5, 0, 100);
        WOODEN_CAULDRON_SNOW_FILL_CHANCE = builder.comment("Chance in percent that snow adds powder snow to the Wooden Cauldron each time the game checks it.")
                .defineInRange("woodenCauldronSnowFillChance", 10, 0, 100);
        builder.pop();

        // Opens Camera, with one toggle and five int keys.
        builder.comment("Everything about the Camera.").push("Camera");
        // A boolean toggle. The range, duration and other camera keys below stay defined even when
        // it is false.
        ENABLE_CAMERA_FLASH = builder.comment("The flash dazzles monsters in front of the lens, so they stop, lose their target and glow for a moment.")
                .define("enableCameraFlash", true);
        // 8 blocks by default, from 1 to 32.
        CAMERA_FLASH_RANGE = builder.comment("Distance in blocks in front of the lens that the flash reaches.")
                .defineInRange("cameraFlashRange", 8, 1, 32);
        // 100 ticks is 5 seconds. The range is 20 to 600 ticks, 1 to 30 seconds.
        CAMERA_FLASH_DURATION = builder.comment("How long monsters stay dazzled, in ticks. 20 ticks = 1 second.")
                .defineInRange("cameraFlashDuration", 100, 20, 600);
        // 60 ticks is a 3-second countdown, within 20 to 200 ticks, 1 to 10 seconds.
        CAMERA_TIMER_DURATION = builder.comment("How long the self-timer counts down before the camera takes the shot, in ticks. 20 ticks = 1 second.")
                .defineInRange("cameraTimerDuration", 60, 20, 200);
        // 1 to 64 sheets, default 16.
        CAMERA_MAX_PAPER = builder.comment("How many sheets of paper fit into the Camera.")
                .defineInRange("cameraMaxPaper", 16, 1, 64);
        // 20 ticks is 1 second between photos. It is allowed from 1 tick up to 200 ticks, 10
        // seconds.
        CAMERA_COOLDOWN = builder.comment("How long the Camera waits after a photo before it can take the next one, in ticks. 20 ticks = 1 second.")
                .defineInRange("cameraCooldown", 20, 1, 200);
        builder.pop();

        // Opens Tools with the needle and rope keys.
        builder.comment("Felting Needle and Climbing Rope.").push("Tools");
        // 120 ticks is 6 seconds of use, within 20 to 600 ticks, 1 to 30 seconds.
        FELTING_NEEDLE_USE_DURATION = builder.comment("How long you have to use the Felting Needle to finish, in ticks. 20 ticks = 1 second.")
                .defineInRange("feltingNeedleUseDuration", 120, 20, 600);
        // 12 blocks by default, from 1 to 64.
        CLIMBING_ROPE_MAX_LENGTH = builder.comment("How many blocks a Climbing Rope reaches down when you place it.")
                .defineInRange("climbingRopeMaxLength", 12, 1, 64);
        builder.pop();

        // Opens Armor with the fur set toggle and its strength.
        builder.comment("The bonus of the fur armor set.").push("Armor");
        ENABLE_FUR_SET_BONUS = builder.comment("Wearing the full fur armor set gives extra knockback resistance.")
                .define("enableFurSetBonus", true);
        // 20 percent by default. 0 to 100 spans from no extra resistance up to full.
        FUR_SET_KNOCKBACK_RESISTANCE = builder.comment("Knockback resistance in percent from the full fur armor set.")
                .defineInRange("furSetKnockbackResistance", 20, 0, 100);
        builder.pop();

        // Opens World with the single landscape toggle.
        builder.comment("Changes to the landscape of the Meadow biome.").push("World");
        ENABLE_LIMESTONE_CLIFFS = builder.comment("Steep slopes in the Meadow turn into limestone cliffs. Only affects newly generated chunks.")
                .define("enableLimestoneCliffs", true);
        builder.pop();

        // The section name contains a space, so in the TOML file it appears as a quoted table
        // name.
        builder.comment("Info tooltips that appear when looking at a block. Only affects your own screen.").push("Info Tooltips");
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
        builder.pop();

        // Effects holds a nested section. The two pops after the banner keys close the inner
        // section first, then Effects.
        builder.comment("Fine-tuning of the effects.").push("Effects");
        // Second push without a pop in between, so these keys sit at Effects.Completionist Banner
        // Effect.
        builder.comment("The Haste the Completionist Banner grants.").push("Completionist Banner Effect");
        BANNER_GIVE_EFFECT = builder.comment("The Completionist Banner grants Haste to players nearby.")
                .define("bannerGiveEffect", true);
        // 8 blocks by default, from 1 to 32.
        BANNER_EFFECT_RADIUS = builder.comment("Radius in blocks in which the Completionist Banner grants Haste.")
                .defineInRange("bannerEffectRadius", 8, 1, 32);
        BANNER_EFFECT_AMPLIFIER = builder.comment("Haste level of the Completionist Banner. 0 = Haste I.")
                .defineInRange("bannerEffectAmplifier", 1, 0, 4);
        // Closes Completionist Banner Effect and returns to Effects.
        builder.pop();
        // Closes Effects. Without this second pop, Misc and Food would nest inside Effects and
        // their key paths would change.
        builder.pop();

        // Opens Misc with the animation switch.
        builder.comment("Block animations.").push("Misc");
        ANIMATIONS = builder.comment("Blocks of this mod are animated.")
                .define("animations", true);
        builder.pop();

        // Each food gets a nutrition int limited to 0 to 20 and a saturation double limited to 0.0
        // to 2.0. Two foods also get an effect duration.
        builder.comment("Hunger, saturation and effect duration in ticks of the food items. Changes need a game restart.").push("Food");
        // 7 points is three and a half drumsticks under the two-points-per-drumstick rule.
        CHEESECAKE_SLICE_NUTRITION = builder.comment("Hunger points restored by Cheesecake Slice. 2 points = 1 drumstick.")
                .defineInRange("cheesecakeSliceNutrition", 7, 0, 20);
        // The D suffixes make the default and bounds doubles, so Java picks the double overload of
        // defineInRange, which returns a DoubleValue.
        CHEESECAKE_SLICE_SATURATION = builder.comment("Saturation given by Cheesecake Slice, multiplied with its hunger points.")
                .defineInRange("cheesecakeSliceSaturation", 0.8D, 0.0D, 2.0D);
        CHEESE_TART_SLICE_NUTRITION = builder.comment("Hunger points restored by Cheese Tart Slice. 2 points = 1 drumstick.")
                .defineInRange("cheeseTartSliceNutrition", 7, 0, 20);
        CHEESE_TART_SLICE_SATURATION = builder.comment("Saturation given by Cheese Tart Slice, multiplied with its hunger points.")
                .defineInRange("cheeseTartSliceSaturation", 0.8D, 0.0D, 2.0D);
        // 6 points is three drumsticks. Every cheese slice variant below shares this default and
        // 0.8 saturation.
        CHEESE_SLICE_NUTRITION = builder.comment("Hunger points restored by Cheese Slice. 2 points = 1 drumstick.")
                .defineInRange("cheeseSliceNutrition", 6, 0, 20);
        CHEESE_SLICE_SATURATION = builder.comment("Saturation given by Cheese Slice, multiplied with its hunger points.")
                .defineInRange("cheeseSliceSaturation", 0.8D, 0.0D, 2.0D);
        SHEEP_CHEESE_SLICE_NUTRITION = builder.comment("Hunger points restored by Sheep Cheese Slice. 2 points = 1 drumstick.")
                .defineInRange("sheepCheeseSliceNutrition", 6, 0, 20);
        SHEEP_CHEESE_SLICE_SATURATION = builder.comment("Saturation given by Sheep Cheese Slice, multiplied with its hunger points.")
                .defineInRange("sheepCheeseSliceSaturation", 0.8D, 0.0D, 2.0D);
        GRAIN_CHEESE_SLICE_NUTRITION = builder.comment("Hunger points restored by Grain Cheese Slice. 2 points = 1 drumstick.")
                .defineInRange("grainCheeseSliceNutrition", 6, 0, 20);
        GRAIN_CHEESE_SLICE_SATURATION = builder.comment("Saturation given by Grain Cheese Slice, multiplied with its hunger points.")
                .defineInRange("grainCheeseSliceSaturation", 0.8D, 0.0D, 2.0D);
        AMETHYST_CHEESE_SLICE_NUTRITION = builder.comment("Hunger points restored by Amethyst Cheese Slice. 2 points = 1 drumstick.")
                .defineInRange("amethystCheeseSliceNutrition", 6, 0, 20);
        AMETHYST_CHEESE_SLICE_SATURATION = builder.comment("Saturation given by Amethyst Cheese Slice, multiplied with its hunger points.")
                .defineInRange("amethystCheeseSliceSaturation", 0.8D, 0.0D, 2.0D);
        BUFFALO_CHEESE_SLICE_NUTRITION = builder.comment("Hunger points restored by Buffalo Cheese Slice. 2 points = 1 drumstick.")
                .defineInRange("buffaloCheeseSliceNutrition", 6, 0, 20);
        BUFFALO_CHEESE_SLICE_SATURATION = builder.comment("Saturation given by Buffalo Cheese Slice, multiplied with its hunger points.")
                .defineInRange("buffaloCheeseSliceSaturation", 0.8D, 0.0D, 2.0D);
        GOAT_CHEESE_SLICE_NUTRITION = builder.comment("Hunger points restored by Goat Cheese Slice. 2 points = 1 drumstick.")
                .defineInRange("goatCheeseSliceNutrition", 6, 0, 20);
        GOAT_CHEESE_SLICE_SATURATION = builder.comment("Saturation given by Goat Cheese Slice, multiplied with its hunger points.")
                .defineInRange("goatCheeseSliceSaturation", 0.8D, 0.0D, 2.0D);
        WARPED_CHEESE_SLICE_NUTRITION = builder.comment("Hunger points restored by Warped Cheese Slice. 2 points = 1 drumstick.")
                .defineInRange("warpedCheeseSliceNutrition", 6, 0, 20);
        WARPED_CHEESE_SLICE_SATURATION = builder.comment("Saturation given by Warped Cheese Slice, multiplied with its hunger points.")
                .defineInRange("warpedCheeseSliceSaturation", 0.8D, 0.0D, 2.0D);
        // 300 ticks is 15 seconds. The bounds run from 0 up to 72000 ticks, one hour.
        WARPED_CHEESE_SLICE_EFFECT_DURATION = builder.comment("How long the effect of Warped Cheese Slice lasts in ticks. 20 ticks = 1 second.")
                .defineInRange("warpedCheeseSliceEffectDuration", 300, 0, 72000);
        CHEESE_SANDWICH_NUTRITION = builder.comment("Hunger points restored by Cheese Sandwich. 2 points = 1 drumstick.")
                .defineInRange("cheeseSandwichNutrition", 7, 0, 20);
        // 0.7 sits below the slices' 0.8 and above the stick's 0.6.
        CHEESE_SANDWICH_SATURATION = builder.comment("Saturation given by Cheese Sandwich, multiplied with its hunger points.")
                .defineInRange("cheeseSandwichSaturation", 0.7D, 0.0D, 2.0D);
        CHEESE_ROLL_NUTRITION = builder.comment("Hunger points restored by Cheese Roll. 2 points = 1 drumstick.")
                .defineInRange("cheeseRollNutrition", 7, 0, 20);
        CHEESE_ROLL_SATURATION = builder.comment("Saturation given by Cheese Roll, multiplied with its hunger points.")
                .defineInRange("cheeseRollSaturation", 0.8D, 0.0D, 2.0D);
        CHEESE_STICK_NUTRITION = builder.comment("Hunger points restored by Cheese Stick. 2 points = 1 drumstick.")
                .defineInRange("cheeseStickNutrition", 6, 0, 20);
        CHEESE_STICK_SATURATION = builder.comment("Saturation given by Cheese Stick, multiplied with its hunger points.")
                .defineInRange("cheeseStickSaturation", 0.6D, 0.0D, 2.0D);
        // Raw meat defaults low, 2 points and 0.3, against 8 and 0.8 once cooked.
        RAW_BUFFALO_MEAT_NUTRITION = builder.comment("Hunger points restored by Raw Buffalo Meat. 2 points = 1 drumstick.")
                .defineInRange("rawBuffaloMeatNutrition", 2, 0, 20);
        RAW_BUFFALO_MEAT_SATURATION = builder.comment("Saturation given by Raw Buffalo Meat, multiplied with its hunger points.")
                .defineInRange("rawBuffaloMeatSaturation", 0.3D, 0.0D, 2.0D);
        COOKED_BUFFALO_MEAT_NUTRITION = builder.comment("Hunger points restored by Cooked Buffalo Meat. 2 points = 1 drumstick.")
                .defineInRange("cookedBuffaloMeatNutrition", 8, 0, 20);
        COOKED_BUFFALO_MEAT_SATURATION = builder.comment("Saturation given by Cooked Buffalo Meat, multiplied with its hunger points.")
                .defineInRange("cookedBuffaloMeatSaturation", 0.8D, 0.0D, 2.0D);
        ROASTED_BUFFALO_HAM_NUTRITION = builder.comment("Hunger points restored by Roasted Buffalo Ham. 2 points = 1 drumstick.")
                .defineInRange("roastedBuffaloHamNutrition", 8, 0, 20);
        ROASTED_BUFFALO_HAM_SATURATION = builder.comment("Saturation given by Roasted Buffalo Ham, multiplied with its hunger points.")
                .defineInRange("roastedBuffaloHamSaturation", 0.9D, 0.0D, 2.0D);
        // 600 ticks is 30 seconds, twice the Warped slice's default, with the same 0 to 72000
        // bounds.
        ROASTED_BUFFALO_HAM_EFFECT_DURATION = builder.comment("How long the effect of Roasted Buffalo Ham lasts in ticks. 20 ticks = 1 second.")
                .defineInRange("roastedBuffaloHamEffectDuration", 600, 0, 72000);
        SAUSAGE_WITH_CHEESE_NUTRITION = builder.comment("Hunger points restored by Buffalo Sausage with Cheese. 2 points = 1 drumstick.")
                .defineInRange("sausageWithCheeseNutrition", 8, 0, 20);
        SAUSAGE_WITH_CHEESE_SATURATION = builder.comment("Saturation given by Buffalo Sausage with Cheese, multiplied with its hunger points.")
                .defineInRange("sausageWithCheeseSaturation", 0.9D, 0.0D, 2.0D);
        // Closes Food, leaving the section stack back at the root before build.
        builder.pop();

        // Turns the collected definitions into the spec. It must follow every define call, since
        // handles defined after build would not belong to this spec.
        COMMON_CONFIG = builder.build();
    }


    /**
     * Load handler. It ignores the event's contents and copies every value, so the mirrors hold
     * the file's values from the first load on.
     */
    public static void onLoad(final ModConfigEvent.Loading config) {
        // Full copy rather than a per-key update, so every mirror reflects the file after loading.
        sync();
    }

    /**
     * Reload handler. It performs the same full copy, so edits picked up on reload reach the
     * mirror fields; it re-copies every value whatever config the event carries.
     */
    public static void onReload(final ModConfigEvent.Reloading config) {
        sync();
    }

    /**
     * Copies each handle into its mirror in one pass. The lines are independent, so their order
     * does not matter. Every new key needs its own line here, or its mirror keeps the hard-coded
     * default forever. It relies on the spec already holding loaded values, which holds when it
     * runs from the load or reload handler.
     */
    public static void sync() {
        // IntValue.get() returns an Integer, which is unboxed into the int mirror.
        cheesePressDuration = CHEESE_PRESS_DURATION.get();
        fondueWheelMeltDuration = FONDUE_WHEEL_MELT_DURATION.get();
        fonduePieceMeltDuration = FONDUE_PIECE_MELT_DURATION.get();
        cookingPotSkimBonus = COOKING_POT_SKIM_BONUS.get();
        milkCanFillChance = MILK_CAN_FILL_CHANCE.get();
        milkCanCowRange = MILK_CAN_COW_RANGE.get();
        woolyCowMaxWool = WOOLY_COW_MAX_WOOL.get();
        // BooleanValue.get() returns a Boolean, which is unboxed into the boolean mirror.
        enableWarpedCowPortalSpawn = ENABLE_WARPED_COW_PORTAL_SPAWN.get();
        warpedCowPortalSpawnRarity = WARPED_COW_PORTAL_SPAWN_RARITY.get();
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
        enableLimestoneCliffs = ENABLE_LIMESTONE_CLIFFS.get();
        // The tooltip switches belong to the section described as affecting only the local screen.
        showFonduePotInfo = SHOW_FONDUE_POT_INFO.get();
        showCheeseRackInfo = SHOW_CHEESE_RACK_INFO.get();
        showCookingPotInfo = SHOW_COOKING_POT_INFO.get();
        showMilkCanInfo = SHOW_MILK_CAN_INFO.get();
        showCheesePressInfo = SHOW_CHEESE_PRESS_INFO.get();
        showCameraInfo = SHOW_CAMERA_INFO.get();
        bannerGiveEffect = BANNER_GIVE_EFFECT.get();
        bannerEffectRadius = BANNER_EFFECT_RADIUS.get();
        bannerEffectAmplifier = BANNER_EFFECT_AMPLIFIER.get();
        animations = ANIMATIONS.get();
        cheesecakeSliceNutrition = CHEESECAKE_SLICE_NUTRITION.get();
        // DoubleValue.get() returns a Double, which is unboxed into the double mirror.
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
        roastedBuffaloHamEffectDuration = ROASTED_BUFFALO_HAM_EFFECT_DURATION.get();
        sausageWithCheeseNutrition = SAUSAGE_WITH_CHEESE_NUTRITION.get();
        // Last copy in the pass. Keys added to the static initializer also need a line here.
        sausageWithCheeseSaturation = SAUSAGE_WITH_CHEESE_SATURATION.get();
    }
}
