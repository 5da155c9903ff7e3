/*
 * Checks the cooking cauldron at y 71: filling it with one liquid, adding ingredients, cooking
 * over a campfire, skimming foam for a progress bonus, serving into a bowl, and the cooking frame
 * that cooks without a fire and is taken by hand. Further tests fill slots directly to check batch
 * results, leftover containers and hopper faces, and reload liquid definitions from data. pot puts
 * a campfire or stone at y 70 so each test chooses whether the cauldron is heated; texts keeps
 * only the HUD's quoted strings.
 */
package net.valvivo.meadow.core.block;

import static net.valvivo.foundation.TestGame.act;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.valvivo.foundation.TestGame;
import net.valvivo.meadow.core.block.entity.CookingCauldronBlockEntity;
import net.valvivo.meadow.core.cooking.CookingLiquids;
import net.valvivo.meadow.platform.PlatformHelper;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

/** The cooking pot over a fire and in its frame. */
class CookingPotTest {
    @BeforeEach
    void boot() {
        TestGame.boot();
        TestGame.clearPlayer();
        act("sneak off");
    }

    private static CookingCauldronBlockEntity pot(int x, boolean heated) {
        act("setblock " + x + " 70 9 " + (heated ? "minecraft:campfire" : "minecraft:stone"));
        act("setblock " + x + " 71 9 meadow:cooking_cauldron");
        return (CookingCauldronBlockEntity) Game.level().getBlockEntity(new BlockPos(x, 71, 9));
    }

    private static void useWith(String item, int x) {
        TestGame.clearPlayer();
        act("give " + item);
        act("use " + x + " 71 9 north");
    }

    private static List<String> texts(int x) {
        return act("look " + x + " 71 9 north").stream().filter(line -> line.startsWith("text")).map(line -> line.substring(6, line.indexOf('"', 6))).toList();
    }

    @Test
    void cooksSoupOverAFireSkimsAndServesIntoABowl() {
        CookingCauldronBlockEntity pot = pot(0, true);
        useWith("minecraft:water_bucket", 0);
        // The water goes in and the empty bucket stays in hand.
        assertEquals(List.of("*slot 0: 1 minecraft:bucket"), act("inv"));
        useWith("minecraft:beetroot 2", 0);
        act("use 0 71 9 north");
        while (!pot.hasFoam()) act("tick");
        assertTrue(texts(0).get(0).endsWith("Skim the foam!"));
        // cookProgress is a fraction of the 400 steps, rounded to whole steps for the comparison
        // below.
        int before = Math.round(pot.cookProgress() * 400);
        TestGame.clearPlayer();
        act("use 0 71 9 north");
        assertFalse(pot.hasFoam());
        // 10 seconds cook 400 steps; a skim adds its bonus share of them, short of finishing.
        assertEquals(Math.min(399, before + Math.round(400 * PlatformHelper.getCookingPotSkimBonus())), Math.round(pot.cookProgress() * 400));
        assertEquals(List.of("Cooking"), texts(0));
        act("tick 400");
        assertEquals(List.of("\u00a7aReady: use its container"), texts(0));
        // The ready soup is drawn as a beetroot soup item inside the pot.
        assertTrue(act("render 0 71 9").stream().anyMatch(line -> line.startsWith("item 1 minecraft:beetroot_soup fixed at 0.50 0.3")));
        useWith("minecraft:bowl", 0);
        assertEquals(List.of("*slot 0: 1 minecraft:beetroot_soup"), act("inv"));
        // The bowl comes back as one soup and 2 units of liquid remain.
        assertEquals(2, pot.getLiquidAmount());
    }

    @Test
    void frameCooksWithoutAFireAndIsServedByHand() {
        act("setblock 10 70 9 minecraft:stone");
        act("give meadow:cooking_frame");
        // The frame is placed on stone with no fire; its pot renders at y 71 while the HUD and the
        // taking use are at y 72.
        act("use 10 70 9 up");
        useWith("minecraft:potato", 10);
        // 250 ticks bake the potato with nothing heating it.
        act("tick 250");
        assertTrue(act("render 10 71 9").stream().anyMatch(line -> line.startsWith("model meadow:block/cooking_frame_pot")));
        assertEquals(List.of("\u00a7aTake"), act("look 10 72 9").stream().filter(line -> line.startsWith("text")).map(line -> line.substring(6, line.indexOf('"', 6))).toList());
        TestGame.clearPlayer();
        act("use 10 72 9 north");
        assertEquals(List.of("*slot 0: 1 minecraft:baked_potato"), act("inv"));
    }

    @Test
    void keepsOneLiquidWithinCapacityAndNeedsHeat() {
        CookingCauldronBlockEntity pot = pot(20, false);
        useWith("minecraft:water_bucket", 20);
        useWith("minecraft:water_bucket", 20);
        // The second water bucket is refused and stays in hand.
        assertEquals(List.of("*slot 0: 1 minecraft:water_bucket"), act("inv"));
        useWith("minecraft:potato", 20);
        act("tick 200");
        // Over stone the potato does not cook, and the HUD asks for heat.
        assertFalse(pot.isCooking());
        assertEquals(List.of("\u00a76Needs heat below"), texts(20));
        CookingCauldronBlockEntity other = pot(22, true);
        useWith("minecraft:sugar", 22);
        // Sugar fills the heated pot with the test liquid; water poured afterwards is refused,
        // leaving one unit.
        assertEquals(ResourceLocation.parse("meadow_test:syrup"), other.getLiquid());
        useWith("minecraft:water_bucket", 22);
        assertEquals(1, other.getLiquidAmount());
    }

    @Test
    void batchesUseEveryIngredientAndPopTheirRemainders() {
        CookingCauldronBlockEntity pot = pot(30, true);
        // Two sugar cane in slot 0 and a milk bucket in slot 1 cook to two sugar; one sugar cane
        // still shows as the first ingredient, and an empty bucket pops out as an item.
        pot.setItem(0, new ItemStack(Items.SUGAR_CANE, 2));
        pot.setItem(1, new ItemStack(Items.MILK_BUCKET));
        act("tick 60");
        assertEquals("2 minecraft:sugar", pot.getResult().toString());
        assertEquals("1 minecraft:sugar_cane", pot.getIngredients().getFirst().toString());
        assertTrue(Game.level().entities().stream().anyMatch(e -> e.toString().startsWith("item 1 minecraft:bucket at ")));
        CookingCauldronBlockEntity potatoes = pot(32, true);
        // Three potatoes cook together into three baked potatoes.
        potatoes.setItem(0, new ItemStack(Items.POTATO, 3));
        act("tick 220");
        assertEquals("3 minecraft:baked_potato", potatoes.getResult().toString());
        // Downward only the result slot is exposed and it can be taken; from the north a stick is
        // refused in slot 0 while a potato is accepted in slot 2.
        assertTrue(pot.canTakeItemThroughFace(CookingCauldronBlockEntity.RESULT_SLOT, pot.getResult(), Direction.DOWN));
        assertEquals(List.of(CookingCauldronBlockEntity.RESULT_SLOT), java.util.Arrays.stream(pot.getSlotsForFace(Direction.DOWN)).boxed().toList());
        assertFalse(pot.canPlaceItemThroughFace(0, new ItemStack(Items.STICK), Direction.NORTH));
        assertTrue(pot.canPlaceItemThroughFace(2, new ItemStack(Items.POTATO), Direction.NORTH));
    }

    @Test
    void reloadReadsLiquidsAgainAndSkipsABadOne() {
        act("reload");
        // After reload the syrup definition is present again and the bad one is skipped.
        assertNotNull(CookingLiquids.get(ResourceLocation.parse("meadow_test:syrup")));
        assertNull(CookingLiquids.get(ResourceLocation.parse("meadow_test:bad")));
        assertEquals(0xFFFF0000, CookingLiquids.get(ResourceLocation.parse("meadow_test:syrup")).color());
    }
}
