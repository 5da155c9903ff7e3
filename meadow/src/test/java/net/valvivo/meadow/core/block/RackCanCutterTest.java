/*
 * Checks the cheese rack, milk can and woodcutter by sending text commands to a booted test game
 * and reading the reply lines: block data dumps, overlay text, inventory listings, render output
 * and spawn messages. Each test first calls boot and clearPlayer. Any option a test changes is set
 * back to a fixed value in a finally block.
 */
package net.valvivo.meadow.core.block;

import static net.valvivo.foundation.TestGame.act;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.valvivo.foundation.TestGame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The cheese rack's sections, the milk can and the woodcutter. */
class RackCanCutterTest {
    @BeforeEach
    void boot() {
        TestGame.boot();
        TestGame.clearPlayer();
    }

    @Test
    void rackStoresAWheelInTheSectionHitAndGivesItBack() {
        act("setblock 0 75 3 meadow:cheese_rack[facing=north]");
        act("give meadow:cheese_wheel 3");
        // Using the north face stores one wheel, which then appears in the block's data as an
        // entry tagged Slot:1b.
        act("use 0 75 3 north");
        assertTrue(act("show 0 75 3").getFirst().contains("Slot:1b"));
        assertTrue(act("look 0 75 3 north").contains("text \"Cheese Wheel\" at 177,8 #FFFFFF"));
        act("use 0 75 3 east");
        // Splitting on Slot: gives one more piece than there are entries, so one entry yields two
        // pieces and the count is 1. This shows that the east-face use added no second wheel.
        assertEquals(1, act("show 0 75 3").getFirst().split("Slot:").length - 1);
        // With the inventory empty, the listing below can only hold what the south-face use hands
        // back.
        TestGame.clearPlayer();
        act("use 0 75 3 south");
        assertEquals(List.of("*slot 0: 1 meadow:cheese_wheel"), act("inv"));
        // With the wheel gone, the north overlay shows a line starting with Fits instead of the
        // wheel name.
        assertTrue(act("look 0 75 3 north").stream().anyMatch(line -> line.startsWith("text \"Fits\"")));
    }

    @Test
    void canFillsFromCowsInRangeAtTheConfiguredChance() {
        act("setblock 10 75 0 meadow:milk_can");
        act("summon minecraft:cow 15.5 75 0.5");
        TestGame.setOption("meadow", "milkCanFillChance", 100);
        try {
            // The cow is more than five blocks away, so at the starting range the can stays at
            // fill_level 0 even at chance 100.
            assertEquals("random tick 10 75 0: Block{meadow:milk_can}[fill_level=0]", act("randomtick 10 75 0").getFirst());
            TestGame.setOption("meadow", "milkCanCowRange", 6);
            assertFalse(act("look 10 75 0").stream().anyMatch(line -> line.contains("Needs a cow")));
            // At range 6 the cow counts, and a chance of 100 raises the fill level by one.
            assertEquals("random tick 10 75 0: Block{meadow:milk_can}[fill_level=1]", act("randomtick 10 75 0").getFirst());
            TestGame.setOption("meadow", "milkCanFillChance", 0);
            // Chance 0 leaves the level at 1.
            assertEquals("random tick 10 75 0: Block{meadow:milk_can}[fill_level=1]", act("randomtick 10 75 0").getFirst());
        } finally {
            TestGame.setOption("meadow", "milkCanFillChance", 2);
            TestGame.setOption("meadow", "milkCanCowRange", 3);
        }
        act("give minecraft:bucket");
        act("use 10 75 0 north");
        // A bucket used on a can at level 1 turns into a milk bucket.
        assertEquals(List.of("*slot 0: 1 minecraft:milk_bucket"), act("inv"));
    }

    @Test
    void woodcutterSwingsAndSplitsTheLogAtImpact() {
        act("setblock 20 75 0 meadow:woodcutter");
        act("give minecraft:oak_log");
        act("use 20 75 0 north");
        // The first use sets the log on the cutter, drawn as a fixed item centred on its top face.
        assertTrue(act("render 20 75 0").getFirst().startsWith("item 1 minecraft:oak_log fixed at 0.50 1.00 0.50"));
        act("use 20 75 0 north");
        act("use 20 75 0 north");
        act("tick 2");
        // Two ticks after the next two uses, this exact vertex is no longer drawn, so the model
        // has left its rest pose.
        assertFalse(act("render 20 75 0").contains("vertex entity_cutout_no_cull[minecraft:textures/atlas/blocks.png] 0.50 0.88 0.00 rgba=255,255,255,255 uv=0.000,1.000 light=15728880"));
        // Two more ticks reach the impact, which drops four planks over the block and removes the
        // log from the render.
        assertTrue(act("tick 2").contains("spawn item 4 minecraft:oak_planks at (20.50, 76.50, 0.50)"));
        assertFalse(act("render 20 75 0").getFirst().startsWith("item"));
    }
}
