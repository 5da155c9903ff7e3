/*
 * Boots a test game once for the class, then checks load order against foundation and the example
 * mod, and checks that meadow's block, item, block entity and example boat are the same objects
 * found in the built-in registries. Each loader's config file is checked for what was written and
 * for reloads through PlatformHelper. Assumptions skip the config test for whichever loader is not
 * running.
 */
package net.valvivo.meadow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.valvivo.foundation.TestGame;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;
import net.valvivo.meadow.core.registry.ObjectRegistry;
import net.valvivo.meadow.example.BoatExampleMod;
import net.valvivo.meadow.neoforge.core.config.MeadowNeoForgeConfig;
import net.valvivo.meadow.platform.PlatformHelper;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Loader;

/** meadow starts on the loader in use, with its registries and configs. */
class MeadowStartTest {
    @BeforeAll
    static void boot() {
        TestGame.boot();
    }

    @Test
    void meadowStartsAfterFoundationWithItsRegistrations() {
        String order = Loader.mods().stream().map(Loader.ModInfo::id).toList().toString();
        // The list prints as "[foundation, meadow, meadow_example]". The trailing comma keeps
        // "meadow," from matching inside "meadow_example", so the indexes are 1, 13 and 21, in
        // rising order.
        assertTrue(order.indexOf("foundation,") < order.indexOf("meadow,") && order.indexOf("meadow,") < order.indexOf("meadow_example"), order);
        assertSame(ObjectRegistry.WARDROBE.get(), BuiltInRegistries.BLOCK.get(Meadow.identifier("wardrobe")));
        // The item registered under the same id must be a BlockItem that wraps that exact block.
        assertSame(ObjectRegistry.WARDROBE.get(), ((BlockItem) BuiltInRegistries.ITEM.get(Meadow.identifier("wardrobe"))).getBlock());
        assertSame(EntityTypeRegistry.WARDROBE_BLOCK_ENTITY.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(Meadow.identifier("wardrobe")));
    }

    @Test
    void neoForgeSpecsAreWrittenSyncedAndReloaded() throws IOException {
        assumeTrue(Loader.isNeoForge());
        assertTrue(Files.readString(Loader.GAME_DIR.resolve("config/meadow-startup.toml")).contains("cheeseStickNutrition = 6"));
        assertEquals(6, MeadowNeoForgeConfig.cheeseStickNutrition);
        assertEquals(0.6F, PlatformHelper.getSaturation("cheese_stick"));
        // The finally block restores 2400 even when the assertion fails, so the changed duration
        // never reaches later tests.
        try {
            TestGame.editConfig("meadow-common.toml", "cheesePressDuration = 2400", "cheesePressDuration = 1200");
            assertEquals(1200, PlatformHelper.getCheesePressDuration());
        } finally {
            TestGame.editConfig("meadow-common.toml", "cheesePressDuration = 1200", "cheesePressDuration = 2400");
        }
    }

    @Test
    void fabricConfigIsWrittenAndReloaded() throws IOException {
        assumeTrue(!Loader.isNeoForge());
        assertTrue(Files.readString(Loader.GAME_DIR.resolve("config/meadow.json")).contains("\"cheeseStickSaturation\": 0.6"));
        assertEquals(0.6F, PlatformHelper.getSaturation("cheese_stick"));
        // The file holds a whole percent, so this needs a stored skim bonus of 15.
        assertEquals(0.15F, PlatformHelper.getCookingPotSkimBonus());
        try {
            TestGame.editConfig("meadow.json", "\"cheesePressDuration\": 2400", "\"cheesePressDuration\": 1200");
            assertEquals(1200, PlatformHelper.getCheesePressDuration());
        } finally {
            TestGame.editConfig("meadow.json", "\"cheesePressDuration\": 1200", "\"cheesePressDuration\": 2400");
        }
    }

    @Test
    void modLookupAndOfferedBoatTypes() {
        assertTrue(PlatformHelper.isModLoaded("foundation"));
        // The mod id lookup is expected to be case-sensitive.
        assertFalse(PlatformHelper.isModLoaded("Foundation"));
        assertSame(BoatExampleMod.boat.get(), BuiltInRegistries.ENTITY_TYPE.get(Meadow.identifier("example_boat")));
        assertEquals(1.375F, BoatExampleMod.boat.get().getDimensions().width());
    }
}
