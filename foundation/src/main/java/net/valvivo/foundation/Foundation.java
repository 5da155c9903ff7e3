package net.valvivo.foundation;

import net.valvivo.foundation.client.armor.ArmorSetTooltips;
import net.valvivo.foundation.overlay.BlockInfoOverlay;
import net.valvivo.foundation.registry.FoundationParticles;
import net.valvivo.foundation.rarity.FoundationRarities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point of the foundation library, shared by the Fabric and NeoForge starts.
 */
public final class Foundation {
    public static final String MOD_ID = "foundation";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private Foundation() {
    }

    /**
     * Runs once on both loaders while mods initialize.
     */
    public static void init() {
        FoundationParticles.init();
        LOGGER.info("Foundation initialized");
    }

    /**
     * Runs once on the client of both loaders: rarity colours and frames, armour-set tooltips and
     * the block-info HUD.
     */
    public static void initClient() {
        FoundationRarities.init();
        ArmorSetTooltips.init();
        BlockInfoOverlay.init();
    }
}
