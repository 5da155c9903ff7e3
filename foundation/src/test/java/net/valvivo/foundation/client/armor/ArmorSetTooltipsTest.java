/*
 * Checks the set block that the example's iron set adds to tooltips, driving one booted game
 * through console actions. Before each test the player is emptied and given iron leggings, which
 * land in the selected slot that the tooltip action reads, so every tooltip shown is that of the
 * held leggings. Wearing pieces into armour slots changes the counts and the bonus line, and the
 * tests check both the text and ArmorSet's own answers.
 */
package net.valvivo.foundation.client.armor;

import static net.valvivo.foundation.TestGame.act;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.item.Items;
import net.valvivo.foundation.TestGame;
import net.valvivo.foundation.armor.ArmorSet;
import net.valvivo.foundation.armor.ArmorSets;
import net.valvivo.foundation.example.ExampleMod;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

/** The example's iron set block, as the player puts pieces on. */
class ArmorSetTooltipsTest {
    @BeforeEach
    void boot() {
        TestGame.boot();
        // Clearing first keeps pieces worn in an earlier test out of the counts.
        TestGame.clearPlayer();
        act("give minecraft:iron_leggings");
    }

    @Test
    void setBlockCountsWornPiecesAndLightsTheBonus() {
        // The golden helmet fills the helmet slot because the set lists it beside the iron helmet;
        // the count is 1/4 because the held leggings are not worn.
        act("give minecraft:golden_helmet 1 head");
        List<String> tooltip = act("tooltip");
        assertTrue(tooltip.contains("text \"\u00a7bIron Set (1/4)\" at 112,110"));
        assertTrue(tooltip.contains("text \"\u00a7a- [Iron Helmet / Golden Helmet]\" at 112,120"));
        assertTrue(tooltip.contains("text \"\u00a77- [Iron Leggings]\" at 112,140"));
        // The bonus line is already listed at 1/4, only with a different formatting prefix than
        // once all four pieces are worn.
        assertTrue(tooltip.contains("text \"\u00a77All four pieces: +2 armour\" at 112,180"));
        act("give minecraft:iron_chestplate 1 chest");
        // These worn leggings count, while the pair in the hand still supplies the tooltip.
        act("give minecraft:iron_leggings 1 legs");
        act("give minecraft:iron_boots 1 feet");
        tooltip = act("tooltip");
        assertTrue(tooltip.contains("text \"\u00a7bIron Set (4/4)\" at 112,110"));
        assertTrue(tooltip.contains("text \"\u00a72All four pieces: +2 armour\" at 112,180"));
        assertTrue(ExampleMod.IRON.isBonusActive(Game.player()));
    }

    @Test
    void optionOffOrHiddenSetLeavesOnlyTheName() {
        TestGame.setFoundationOption("showArmorSetInfo", false);
        try {
            // Two lines is the tooltip with no set block at all.
            assertEquals(2, act("tooltip").size());
        } finally {
            TestGame.setFoundationOption("showArmorSetInfo", true);
        }
        // Registered with its last flag false, this set's block stays hidden; it remains
        // registered for the rest of the JVM. The stick lands in slot 1 after the leggings, which
        // select 1 then picks.
        ArmorSets.register(new ArmorSet("set.hidden", List.of(List.of(Items.STICK)), null, false));
        act("give minecraft:stick");
        act("select 1");
        assertEquals(2, act("tooltip").size());
    }

    @Test
    void aSetWithoutABonusNeverActivatesIt() {
        act("give minecraft:iron_boots 1 feet");
        ArmorSet bootsOnly = new ArmorSet("set.boots", List.of(List.of(Items.IRON_BOOTS)), null, true);
        assertEquals(1, bootsOnly.wornPieces(Game.player()));
        // The one listed piece is worn, so the set is complete, yet a set with a null bonus key
        // still reports no active bonus.
        assertFalse(bootsOnly.isBonusActive(Game.player()));
    }
}
