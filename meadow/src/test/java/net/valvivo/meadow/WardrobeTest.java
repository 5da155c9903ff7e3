/*
 * Drives the game through text commands with act, each returning the output lines it produced, to
 * check a two-block wardrobe that keeps armour in four slots, head at slot 0 and feet at slot 3.
 * Each test places its own wardrobe at a different x through place, so no two tests share blocks.
 * The tests that drop items remove every entity except the player afterwards.
 */
package net.valvivo.meadow;

import static net.valvivo.foundation.TestGame.act;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.valvivo.foundation.TestGame;
import net.valvivo.foundation.block.WardrobeBlockEntity;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

/** meadow's wardrobe, placed, filled, emptied, opened and broken by the player. */
class WardrobeTest {
    /**
     * Runs before every test; ending any sneak matters because a sneaking use takes armour out
     * instead of storing it.
     */
    @BeforeEach
    void boot() {
        TestGame.boot();
        TestGame.clearPlayer();
        act("sneak off");
    }

    /** Places a wardrobe on stone at x 63 z, the player looking south. */
    private static void place(int x, int z) {
        // Stone at y 63 is used on its top face, so the lower half lands at y 64 and the upper at
        // y 65; facing south makes the wardrobe face north, back toward the player.
        act("setblock " + x + " 63 " + z + " minecraft:stone");
        act("face south");
        act("give meadow:wardrobe");
        act("use " + x + " 63 " + z + " up");
    }

    @Test
    void placesBothHalvesFacingThePlayerOrIsRefused() {
        place(10, 0);
        assertEquals(List.of("server Block{meadow:wardrobe}[facing=north,half=upper,open=false]",
                "client Block{meadow:wardrobe}[facing=north,half=upper,open=false]"), act("show 10 65 0"));
        // Stone already at y 65 leaves no room for the upper half, so placing on 12 63 0 fails on
        // both client and server.
        act("setblock 12 63 0 minecraft:stone");
        act("setblock 12 65 0 minecraft:stone");
        act("give meadow:wardrobe");
        assertEquals("used 12 63 0 up: client FAIL, server FAIL", act("use 12 63 0 up").getFirst());
        // On stone at y 318 the upper half would go to y 320 and is refused, while on stone at 317
        // it still fits at 319.
        act("setblock 12 318 0 minecraft:stone");
        assertEquals("used 12 318 0 up: client FAIL, server FAIL", act("use 12 318 0 up").getFirst());
        act("setblock 14 317 0 minecraft:stone");
        act("use 14 317 0 up");
        assertTrue(act("show 14 319 0").getFirst().contains("half=upper"));
    }

    @Test
    void storesSwapsAndReturnsArmourHeadToFeet() {
        place(20, 0);
        act("give minecraft:iron_boots");
        act("give minecraft:iron_helmet");
        act("give minecraft:golden_helmet");
        // The boots go in through the upper half into the feet slot; selecting slot 1 and then
        // slot 2 stores the iron helmet and swaps it for the golden one.
        act("use 20 65 0 north");
        act("select 1");
        act("use 20 64 0 north");
        act("select 2");
        act("use 20 64 0 north");
        assertTrue(act("show 20 64 0").getFirst().contains("{Items:[{id:\"minecraft:golden_helmet\",count:1,Slot:0b},{id:\"minecraft:iron_boots\",count:1,Slot:3b}]}"));
        // The swapped-out iron helmet comes back into slot 0, the first free slot, not into the
        // selected slot 2.
        assertEquals(List.of("slot 0: 1 minecraft:iron_helmet"), act("inv"));
        // With an empty hand and sneaking, the stored pieces come back head first into the next
        // free slots; a use on the emptied wardrobe then passes on the server.
        act("select 5");
        act("sneak");
        act("use 20 65 0 north");
        act("use 20 64 0 north");
        assertEquals(List.of("slot 0: 1 minecraft:iron_helmet", "slot 1: 1 minecraft:golden_helmet", "slot 2: 1 minecraft:iron_boots"), act("inv"));
        assertEquals("used 20 64 0 north: client SUCCESS, server PASS", act("use 20 64 0 north").getFirst());
    }

    @Test
    void aSwapWithAFullInventoryPopsTheStoredPieceOut() {
        place(60, 0);
        act("give minecraft:iron_helmet");
        act("use 60 64 0 north");
        act("give minecraft:golden_helmet 2");
        // Two helmets plus 35 stacks of sticks exceed the 36 main slots, so the displaced iron
        // helmet has nowhere to go and is spawned as an item.
        for (int i = 0; i < 35; i++) act("give minecraft:stick 64");
        act("select 0");
        assertTrue(act("use 60 64 0 north").stream().anyMatch(line -> line.startsWith("spawn item 1 minecraft:iron_helmet")));
        Game.level().entities().removeIf(entity -> entity != Game.player());
    }

    @Test
    void useTogglesBothHalvesWithDoorSoundsAndOtherItemsFallThrough() {
        place(30, 0);
        act("give minecraft:stick");
        act("select 0");
        // A stick is not armour, so the use opens the wardrobe; the door sound plays at the lower
        // half even though the upper half is clicked.
        assertTrue(act("use 30 65 0 north").contains("sound minecraft:block.wooden_door.open at 30 64 0 volume 1.00 pitch 1.00"));
        assertTrue(act("show 30 64 0").getLast().contains("open=true"));
        assertTrue(act("show 30 65 0").getLast().contains("open=true"));
        assertTrue(act("use 30 64 0 north").contains("sound minecraft:block.wooden_door.close at 30 64 0 volume 1.00 pitch 1.00"));
        // The stick is still in hand, unused.
        assertEquals(List.of("*slot 0: 1 minecraft:stick"), act("inv"));
    }

    @Test
    void breakingEitherHalfDropsTheArmourAndRemovesTheOtherHalf() {
        // Both halves are broken in turn, at x 104 and then 105; the boots go in through the lower
        // half each time.
        for (int half : new int[] {64, 65}) {
            place(40 + half, 0);
            act("give minecraft:iron_boots");
            act("use " + (40 + half) + " 64 0 north");
            List<String> broke = act("break " + (40 + half) + " " + half + " 0");
            // Exactly two item spawns follow, one of them the boots.
            assertEquals(2, broke.stream().filter(line -> line.startsWith("spawn item")).count());
            assertTrue(broke.stream().anyMatch(line -> line.startsWith("spawn item 1 minecraft:iron_boots")));
            assertTrue(act("show " + (40 + half) + " 64 0").getFirst().endsWith("minecraft:air}"));
            assertTrue(act("show " + (40 + half) + " 65 0").getFirst().endsWith("minecraft:air}"));
            Game.level().entities().removeIf(entity -> entity != Game.player());
        }
    }

    @Test
    void contentsSurviveSaveAndLoadAndReachTheClient() {
        place(50, 0);
        act("give minecraft:iron_helmet");
        act("use 50 64 0 north");
        List<String> shown = act("show 50 64 0");
        // With the side prefixes removed the server and client lines must match, so the client
        // gets the same stored items.
        assertEquals(shown.getFirst().replace("server", ""), shown.getLast().replace("client", ""));
        BlockEntity saved = Game.level().getBlockEntity(new BlockPos(50, 64, 0));
        // A fresh entity of the registered type loads the saved tag, showing the head slot
        // survives a save and load.
        WardrobeBlockEntity loaded = EntityTypeRegistry.WARDROBE_BLOCK_ENTITY.get().create(saved.getBlockPos(), saved.getBlockState());
        assertNotNull(loaded);
        loaded.loadWithComponents(saved.saveWithFullMetadata(Game.level().registryAccess()), Game.level().registryAccess());
        assertEquals("1 minecraft:iron_helmet", loaded.getItem(WardrobeBlockEntity.SLOT_HEAD).toString());
    }
}
