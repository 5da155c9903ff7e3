/*
 * Declares a common NeoForge config section of boolean switches for tooltip and block notice
 * features, and mirrors each one into a plain static field. The spec is built once in the static
 * initializer. sync copies the current spec values into the fields, and onLoad and onReload both
 * just call it. Until it runs, the fields keep their true defaults.
 */
package net.valvivo.foundation.neoforge.config;

import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/* Five booleans for the tooltip and notice options, nothing else lands in the common config. */

public class FoundationNeoForgeConfig {
    /**
     * The finished spec holding all five switches; the BooleanValue handles below read their
     * values through it.
     */
    public static final ModConfigSpec COMMON_CONFIG;

    public static final ModConfigSpec.BooleanValue ENABLE_IMPROVED_TOOLTIPS;
    public static final ModConfigSpec.BooleanValue ENABLE_RARITY_COLORS;
    public static final ModConfigSpec.BooleanValue SHOW_ITEM_INFO;
    public static final ModConfigSpec.BooleanValue SHOW_ARMOR_SET_INFO;
    public static final ModConfigSpec.BooleanValue SHOW_BLOCK_NOTICES;

    /**
     * Plain mirrors default to true, like each define call, so reads before the first sync see the
     * same values as a fresh config file.
     */
    public static boolean enableImprovedTooltips = true;
    public static boolean enableRarityColors = true;
    public static boolean showItemInfo = true;
    public static boolean showArmorSetInfo = true;
    public static boolean showBlockNotices = true;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // push opens the Info Tooltips section so every key below is stored under it; the pop
        // before build closes it again.
        builder.comment("Item tooltips and notices. Only affects your own screen.").push("Info Tooltips");

        ENABLE_IMPROVED_TOOLTIPS = builder
                .comment("Items with a rarity get a framed tooltip with their icon next to the name.")
                .define("enableImprovedTooltips", true);

        ENABLE_RARITY_COLORS = builder
                .comment("Item names are colored by their rarity, in tooltips and above the hotbar.")
                .define("enableRarityColors", true);

        SHOW_ITEM_INFO = builder
                .comment("Shows extra tooltip lines like Can be placed and the details while holding Shift.")
                .define("showItemInfo", true);

        SHOW_ARMOR_SET_INFO = builder
                .comment("Shows which pieces of an armor set you are wearing and its set bonus.")
                .define("showArmorSetInfo", true);

        SHOW_BLOCK_NOTICES = builder
                .comment("Shows a short confirmation next to a block after you use it.")
                .define("showBlockNotices", true);

        builder.pop();
        COMMON_CONFIG = builder.build();
    }

    /* Copies the config values into the plain fields on load and reload. */
    public static void onLoad(ModConfigEvent.Loading event) {
        sync();
    }

    public static void onReload(ModConfigEvent.Reloading event) {
        sync();
    }

    /**
     * get on an unloaded spec fails in NeoForge, so this should run only after the config has
     * loaded; the fields then match the file until the next reload.
     */
    public static void sync() {
        enableImprovedTooltips = ENABLE_IMPROVED_TOOLTIPS.get();
        enableRarityColors = ENABLE_RARITY_COLORS.get();
        showItemInfo = SHOW_ITEM_INFO.get();
        showArmorSetInfo = SHOW_ARMOR_SET_INFO.get();
        showBlockNotices = SHOW_BLOCK_NOTICES.get();
    }
}
