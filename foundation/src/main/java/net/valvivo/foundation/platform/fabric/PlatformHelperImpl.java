/*
 * Supplies the Fabric bodies that Architectury's @ExpectPlatform binds to PlatformHelper's
 * methods. Each method returns one boolean from the infoTooltips section of the AutoConfig-held
 * FoundationFabricConfig.
 */
package net.valvivo.foundation.platform.fabric;

import net.valvivo.foundation.platform.PlatformHelper;

public class PlatformHelperImpl extends PlatformHelper {

    /**
     * The holder is fetched on every call instead of being cached, so each getter reads whatever
     * config object the holder currently has.
     */
    private static net.valvivo.foundation.fabric.config.FoundationFabricConfig config() {
        return me.shedaniel.autoconfig.AutoConfig
                .getConfigHolder(net.valvivo.foundation.fabric.config.FoundationFabricConfig.class)
                .getConfig();
    }

    public static boolean enableImprovedTooltips() {
        return config().infoTooltips.enableImprovedTooltips;
    }

    public static boolean enableRarityColors() {
        return config().infoTooltips.enableRarityColors;
    }

    public static boolean showItemInfo() {
        return config().infoTooltips.showItemInfo;
    }

    public static boolean showArmorSetInfo() {
        return config().infoTooltips.showArmorSetInfo;
    }

    public static boolean showBlockNotices() {
        return config().infoTooltips.showBlockNotices;
    }

}
