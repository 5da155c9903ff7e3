package net.valvivo.foundation.platform;

import dev.architectury.injectables.annotations.ExpectPlatform;

/**
 * PlatformHelper: Methods with {@code @ExpectPlatform} on Common and with specific
 * platform implementations on Platform Extensions.
 */
public class PlatformHelper {

    /**
     * Reads platform config to determine if improved tooltips should be enabled.
     * @return true in case the config enabled the display of improved tooltips.
     */
    @ExpectPlatform
    public static boolean enableImprovedTooltips() {

        // Architectury swaps this body for a call to the matching Impl method on each platform, so
        // reaching this throw means that swap did not happen.
        throw new AssertionError();
    }

    /**
     * Reads platform config to determine if item rarity colors should be enabled.
     * @return true in case the config enabled the display of colorized item rarities.
     */
    @ExpectPlatform
    public static boolean enableRarityColors() {
        // Same @ExpectPlatform contract as above; the body only runs if no platform implementation
        // was wired in.
        throw new AssertionError();
    }

    /**
     * Reads platform config to determine if item info tooltips should be shown.
     * @return true in case the config enabled the display of item info tooltips.
     */
    @ExpectPlatform
    public static boolean showItemInfo() {
        throw new AssertionError();
    }

    /**
     * Reads platform config to determine if armor set info tooltips should be shown.
     * @return true in case the config enabled the display of armor set info tooltips.
     */
    @ExpectPlatform
    public static boolean showArmorSetInfo() {
        throw new AssertionError();
    }

    /**
     * Reads platform config to determine if block notices should be shown.
     * @return true in case the config enabled the display of the block notices tooltips.
     */
    @ExpectPlatform
    public static boolean showBlockNotices() {
        // Same @ExpectPlatform contract; keep the signature identical to the Impl method.
        throw new AssertionError();
    }

}
