/*
 * Checks the watering can, climbing rope, wooden cauldron and felting needle by sending commands
 * to a booted test game and comparing the reply lines with fixed text. The can's charge is read as
 * a damage value that rises by one with each use. The cauldron tests set precipitation chances to
 * 0 or 100 so that each result is certain. Positions, facing and options changed mid-test are put
 * back in finally blocks.
 */
package net.valvivo.meadow.core.item;

import static net.valvivo.foundation.TestGame.act;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.valvivo.foundation.TestGame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The watering can, the climbing rope, the wooden cauldron and the felting needle. */
class ToolsTest {
    @BeforeEach
    void boot() {
        TestGame.boot();
        TestGame.clearPlayer();
    }

    @Test
    void canWatersFiveTimesThenRefillsFromWaterAndIsSetDownWithItsCharge() {
        act("give meadow:watering_can");
        // Fresh wheat is placed on each pass because a watered crop no longer reads age=0. Five
        // passes raise the damage from 0 to 5.
        for (int use = 1; use <= 5; use++) {
            act("setblock 40 75 0 minecraft:wheat");
            assertEquals("used 40 75 0 up: client SUCCESS, server CONSUME", act("use 40 75 0 up").getFirst());
            assertFalse(act("show 40 75 0").getFirst().contains("age=0"));
        }
        assertEquals(List.of("*slot 0: 1 meadow:watering_can damage 5"), act("inv"));
        act("setblock 40 75 0 minecraft:wheat");
        // At damage 5 the can is empty, so a sixth use gives PASS on both client and server.
        assertEquals("used 40 75 0 up: client PASS, server PASS", act("use 40 75 0 up").getFirst());

        // Water under the spot where the player stands, with the player looking down, lets useitem
        // refill the can. The bottle fill sound confirms the refill.
        act("setblock 42 74 0 minecraft:water");
        act("tp 42.5 75 0.5");
        act("face down");
        try {
            assertTrue(act("useitem").contains("sound minecraft:item.bottle.fill at 42.50 75.00 0.50 volume 1.00 pitch 1.00"));
        } finally {
            // The player is turned back and moved away even if the sound check fails, so the later
            // block uses run from the usual spot.
            act("face south");
            act("tp 0.5 64 0.5");
        }
        // A refill sets the damage back to 0.
        assertEquals(List.of("*slot 0: 1 meadow:watering_can damage 0"), act("inv"));
        act("setblock 40 75 0 minecraft:wheat");
        // One watering leaves damage 1 before the can is set down.
        act("use 40 75 0 up");
        act("setblock 44 74 0 minecraft:stone");
        // While sneaking, using the top of the stone places the can as a block at y 75 instead of
        // watering. Its damage state keeps the 1 it carried.
        act("sneak");
        act("use 44 74 0 up");
        act("sneak off");
        assertEquals("server Block{meadow:watering_can}[damage=1]", act("show 44 75 0").getFirst());
    }

    @Test
    void canGrowsSeagrassOnlyInStillWaterAcrossASturdyFace() {
        act("give meadow:watering_can");
        act("setblock 46 74 0 minecraft:stone");
        // Stone with air above gives PASS. The same use with water above turns the water into
        // seagrass and costs one charge.
        assertEquals("used 46 74 0 up: client PASS, server PASS", act("use 46 74 0 up").getFirst());
        act("setblock 46 75 0 minecraft:water");
        // The reply must report level event 1505 at the water block.
        assertTrue(act("use 46 74 0 up").contains("level event 1505 at 46 75 0"));
        assertEquals("server Block{minecraft:seagrass}", act("show 46 75 0").getFirst());
        assertEquals(List.of("*slot 0: 1 meadow:watering_can damage 1"), act("inv"));
    }

    @Test
    void ropeHangsToTheGroundOrItsLengthAndFallsBelowABreak() {
        // The rope hangs under the stone at y 80 and stops at the air just above the stone at y
        // 76.
        act("setblock 50 80 0 minecraft:stone");
        act("setblock 50 76 0 minecraft:stone");
        act("give meadow:climbing_rope 2");
        act("use 50 80 0 down");
        // The rope covers y 79 to 77: a top part, then segments.
        assertEquals("server Block{meadow:climbing_rope}[part=top]", act("show 50 79 0").getFirst());
        assertEquals("server Block{meadow:climbing_rope}[part=segment]", act("show 50 77 0").getFirst());
        try {
            // A position inside the rope is reported as climbing.
            assertTrue(act("tp 50.5 78 0.5").getFirst().endsWith(", climbing"));
        } finally {
            act("tp 0.5 64 0.5");
        }
        // Breaking the middle at y 78 drops the part below to air, while the top stays.
        act("break 50 78 0");
        assertEquals("server Block{minecraft:air}", act("show 50 77 0").getFirst());
        assertEquals("server Block{meadow:climbing_rope}[part=top]", act("show 50 79 0").getFirst());

        act("setblock 52 80 0 minecraft:stone");
        // With a max length of 2, the top at y 79 plus two blocks below reaches y 77, and y 76
        // stays air.
        TestGame.setOption("meadow", "climbingRopeMaxLength", 2);
        try {
            act("use 52 80 0 down");
        } finally {
            TestGame.setOption("meadow", "climbingRopeMaxLength", 12);
        }
        assertEquals("server Block{meadow:climbing_rope}[part=segment]", act("show 52 77 0").getFirst());
        assertEquals("server Block{minecraft:air}", act("show 52 76 0").getFirst());
    }

    @Test
    void cauldronFillsFromRainSnowAndDrippingWaterAndTradesBuckets() {
        act("setblock 56 75 0 meadow:wooden_cauldron");
        // Rain at 0 and snow at 100 show that each chance is read on its own. Rain leaves the
        // cauldron empty, while snow makes powder snow at level 1.
        TestGame.setOption("meadow", "woodenCauldronRainFillChance", 0);
        TestGame.setOption("meadow", "woodenCauldronSnowFillChance", 100);
        try {
            assertEquals("rain on 56 75 0: Block{meadow:wooden_cauldron}", act("precipitation 56 75 0 rain").getFirst());
            assertEquals("snow on 56 75 0: Block{meadow:wooden_powder_snow_cauldron}[level=1]", act("precipitation 56 75 0 snow").getFirst());
            act("setblock 56 75 0 meadow:wooden_cauldron");
            TestGame.setOption("meadow", "woodenCauldronRainFillChance", 100);
            // Raising the rain chance to 100 fills the cauldron with water at level 1.
            assertEquals("rain on 56 75 0: Block{meadow:wooden_water_cauldron}[level=1]", act("precipitation 56 75 0 rain").getFirst());
        } finally {
            TestGame.setOption("meadow", "woodenCauldronRainFillChance", 10);
            TestGame.setOption("meadow", "woodenCauldronSnowFillChance", 10);
        }

        act("setblock 56 75 0 meadow:wooden_cauldron");
        // Dripstone hangs under the liquid at y 78, two blocks above the cauldron. Lava leaves the
        // cauldron empty, while water gives level 1.
        act("setblock 56 78 0 minecraft:lava");
        act("setblock 56 77 0 minecraft:pointed_dripstone");
        act("randomtick 56 77 0");
        assertEquals("server Block{meadow:wooden_cauldron}", act("show 56 75 0").getFirst());
        act("setblock 56 78 0 minecraft:water");
        act("randomtick 56 77 0");
        assertEquals("server Block{meadow:wooden_water_cauldron}[level=1]", act("show 56 75 0").getFirst());

        act("give minecraft:bucket");
        // An empty bucket used on a level 1 cauldron gives PASS on both sides.
        assertEquals("used 56 75 0 up: client PASS, server PASS", act("use 56 75 0 up").getFirst());
        TestGame.clearPlayer();
        act("give minecraft:water_bucket");
        // Pouring the water bucket raises the cauldron to level 3. The bucket left in hand then
        // scoops it all back out, giving a water bucket and an empty cauldron.
        act("use 56 75 0 up");
        assertEquals("server Block{meadow:wooden_water_cauldron}[level=3]", act("show 56 75 0").getFirst());
        act("use 56 75 0 up");
        assertEquals(List.of("*slot 0: 1 minecraft:water_bucket"), act("inv"));
        assertEquals("server Block{meadow:wooden_cauldron}", act("show 56 75 0").getFirst());
    }

    @Test
    void needleWorksTheWoolForTheConfiguredTime() {
        act("give meadow:felting_needle");
        act("give minecraft:white_wool 1 offhand");
        // The wool is placed in the off hand, and the use lasts for the duration set here.
        TestGame.setOption("meadow", "feltingNeedleUseDuration", 40);
        try {
            List<String> frame = act("useitem 5");
            // Entry 1 of the reply is the server result of the use.
            assertEquals("server CONSUME", frame.get(1));
            // The needle is not drawn at its idle first-person position while in use.
            assertFalse(frame.contains("item 1 meadow:felting_needle first_person_right_hand at 0.56 -0.52 -0.72"));
            assertTrue(frame.stream().anyMatch(line -> line.startsWith("[client] particle minecraft:item(minecraft:white_wool)")));
            assertTrue(act("tick 15").stream().anyMatch(line -> line.startsWith("[client] sound minecraft:block.wool.hit")));
            // Past useitem 5, tick 15 and tick 19, the use has not yet reached 40. The final tick
            // 10 passes it, and no particle lines follow.
            act("tick 19");
            assertFalse(act("tick 10").stream().anyMatch(line -> line.startsWith("[client] particle")));
        } finally {
            TestGame.setOption("meadow", "feltingNeedleUseDuration", 120);
        }
    }
}
