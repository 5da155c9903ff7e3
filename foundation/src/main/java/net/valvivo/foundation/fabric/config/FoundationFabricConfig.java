package net.valvivo.foundation.fabric.config;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

/**
 * Fabric config, stored by AutoConfig as config/foundation.json. Mirrors the NeoForge "Info
 * Tooltips" section field for field, so PlatformHelper answers the same on both loaders.
 */
@Config(name = "foundation")
public class FoundationFabricConfig implements ConfigData {
    public InfoTooltips infoTooltips = new InfoTooltips();

    public static class InfoTooltips {
        public boolean enableImprovedTooltips = true;
        public boolean enableRarityColors = true;
        public boolean showItemInfo = true;
        public boolean showArmorSetInfo = true;
        public boolean showBlockNotices = true;
    }
}
