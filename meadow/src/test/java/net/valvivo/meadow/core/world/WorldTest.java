/*
 * Checks limestone cliff generation and warped wooly cow spawns from portals by sending commands
 * to a booted test game. The chunk command returns a count of each column's top block, and the
 * tests read from it whether limestone appeared. Options and the dimension are set back in finally
 * blocks.
 */
package net.valvivo.meadow.core.world;

import static net.valvivo.foundation.TestGame.act;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.valvivo.foundation.TestGame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Limestone cliffs on meadow slopes, warped wooly cows from nether portals. */
class WorldTest {
    @BeforeEach
    void boot() {
        TestGame.boot();
    }

    @Test
    void meadowSlopeTurnsToLimestoneWhileFlatGroundStaysGrass() {
        // Chunk 20 0 spans x 320 to 335 (20 times 16 is 320), so the three show checks sample
        // blocks inside it.
        String generated = act("chunk 20 0").getFirst();
        assertTrue(generated.contains("Block{meadow:limestone}="), generated);
        assertEquals("server Block{meadow:limestone}", act("show 328 71 8").getFirst());
        assertEquals("server Block{minecraft:grass_block}", act("show 320 63 8").getFirst());
        assertEquals("server Block{minecraft:grass_block}", act("show 335 79 8").getFirst());
    }

    @Test
    void cliffsNeedAMeadowBiomeAndTheConfig() {
        // A chunk has 256 columns (16 by 16), so a count of 256 grass means no limestone at all in
        // plains.
        assertEquals("generated chunk 21 0 in minecraft:plains, tops: {Block{minecraft:grass_block}=256}", act("chunk 21 0 minecraft:plains").getFirst());
        TestGame.setOption("meadow", "enableLimestoneCliffs", false);
        try {
            // With cliffs turned off, a chunk generated without a biome argument comes out as
            // meadow, and all 256 of its columns stay grass.
            assertEquals("generated chunk 22 0 in minecraft:meadow, tops: {Block{minecraft:grass_block}=256}", act("chunk 22 0").getFirst());
        } finally {
            TestGame.setOption("meadow", "enableLimestoneCliffs", true);
        }
    }

    @Test
    void portalInTheNetherSpawnsAWarpedCowOnlyWhenEnabledAndTheRollHits() {
        // Rarity 1 makes the roll hit on the single tick below. Setting it to 10000 later makes
        // the roll miss.
        TestGame.setOption("meadow", "warpedCowPortalSpawnRarity", 1);
        try {
            act("setblock 60 74 0 minecraft:stone");
            act("setblock 60 75 0 minecraft:nether_portal");
            // An overworld portal tick brings no wooly cow, even at rarity 1.
            assertFalse(act("randomtick 60 75 0").stream().anyMatch(line -> line.contains("wooly_cow")));
            act("dim minecraft:the_nether");
            act("setblock 60 74 0 minecraft:obsidian");
            act("setblock 60 75 0 minecraft:nether_portal");
            act("setblock 60 76 0 minecraft:nether_portal");
            // Ticking the upper block of a two-high portal on obsidian in the nether spawns a
            // warped cow standing on the obsidian.
            act("randomtick 60 76 0");
            assertTrue(act("entities").contains("meadow:wooly_cow WARPED at (60.50, 75.00, 0.50)"));

            TestGame.setOption("meadow", "enableWarpedCowPortalSpawn", false);
            // With the spawn switched off, the reply holds only one line.
            assertEquals(1, act("randomtick 60 76 0").size());
            TestGame.setOption("meadow", "enableWarpedCowPortalSpawn", true);
            TestGame.setOption("meadow", "warpedCowPortalSpawnRarity", 10000);
            assertEquals(1, act("randomtick 60 76 0").size());
        } finally {
            // The test returns to the overworld and restores both options even when an assertion
            // fails.
            act("dim minecraft:overworld");
            TestGame.setOption("meadow", "enableWarpedCowPortalSpawn", true);
            TestGame.setOption("meadow", "warpedCowPortalSpawnRarity", 200);
        }
    }
}
