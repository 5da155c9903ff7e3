/*
 * Supplies NeoForge-side answers to tooltip and info-display toggles, with each static method
 * returning the matching static field of FoundationNeoForgeConfig as it stands when called.
 */
package net.valvivo.foundation.platform.neoforge;

import net.valvivo.foundation.neoforge.config.FoundationNeoForgeConfig;
import net.valvivo.foundation.platform.PlatformHelper;

public class PlatformHelperImpl extends PlatformHelper {

    /**
     * No value is cached here, so a config field changed later is seen by the next call.
     */
    public static boolean enableImprovedTooltips() {
        return FoundationNeoForgeConfig.enableImprovedTooltips;
    }

    public static boolean enableRarityColors() {
        return FoundationNeoForgeConfig.enableRarityColors;
    }

    public static boolean showItemInfo() {
        return FoundationNeoForgeConfig.showItemInfo;
    }

    public static boolean showArmorSetInfo() {
        return FoundationNeoForgeConfig.showArmorSetInfo;
    }

    public static boolean showBlockNotices() {
        return FoundationNeoForgeConfig.showBlockNotices;
    }
}
