/*
 * Checks the cheese press placed bare at y 70: milk buckets and rennet go in by hand or from a
 * hopper, the crank is turned by holding use, the press works for the configured time and is then
 * cranked open to take the wheels. Recipes are chosen from the milk and the rennet inside, and the
 * press also feeds comparators, reacts to a redstone block and restores its state from a saved
 * tag. useWith clears the inventory before giving, so the given item is the one held when the use
 * runs.
 */
package net.valvivo.meadow.core.block;

import static net.valvivo.foundation.TestGame.act;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.valvivo.foundation.TestGame;
import net.valvivo.meadow.core.block.entity.CheeseFormBlockEntity;
import net.valvivo.meadow.core.registry.ObjectRegistry;
import net.valvivo.meadow.platform.PlatformHelper;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

/** The cheese press, its block, recipes, hoppers, redstone and HUD. */
class CheesePressTest {
    @BeforeEach
    void boot() {
        TestGame.boot();
        TestGame.clearPlayer();
    }

    private static CheeseFormBlockEntity place(int x) {
        act("setblock " + x + " 70 5 meadow:cheese_press");
        return (CheeseFormBlockEntity) Game.level().getBlockEntity(new BlockPos(x, 70, 5));
    }

    private static void useWith(String item, int x) {
        TestGame.clearPlayer();
        act("give " + item);
        act("use " + x + " 70 5 north");
    }

    /** The HUD's lines for the press, text lines reduced to their text. */
    private static List<String> look(int x) {
        // Text lines start with text and a quote, so index 6 is just past the opening quote and
        // the slice ends at the closing one, keeping section-sign colour codes in the string.
        return act("look " + x + " 70 5 north").stream().map(line -> line.startsWith("text \"") ? line.substring(6, line.indexOf('"', 6)) : line).toList();
    }

    @Test
    void pressesTwoMilkIntoTwoCheeseWheels() {
        place(0);
        // An empty press shows the Start with prompt.
        assertTrue(look(0).contains("Start with"));
        useWith("minecraft:milk_bucket", 0);
        // The milk is poured in and the empty bucket stays in hand.
        assertEquals(List.of("*slot 0: 1 minecraft:bucket"), act("inv"));
        useWith("minecraft:milk_bucket", 0);
        useWith("meadow:rennet", 0);
        // Two of four milk places are filled; the next test shows four is the limit.
        assertTrue(look(0).contains("\u00a77Milk: 2/4"));
        TestGame.clearPlayer();
        // Each click turns the crank for 6 ticks; held for 36 ticks (a click every 4) it reaches the bottom (40).
        act("use 0 70 5 north 36");
        // The extra six ticks let the last click's turn finish before the HUD is read.
        act("tick 6");
        assertTrue(look(0).contains("\u00a7ePressing 0%"));
        act("tick " + PlatformHelper.getCheesePressDuration());
        assertTrue(look(0).contains("\u00a7aReady"));
        // A second full crank after Ready opens the press; two milk buckets give a count of 2
        // wheels to take.
        act("use 0 70 5 north 36");
        act("tick 6");
        List<String> take = look(0);
        assertTrue(take.contains("\u00a7aTake") && take.stream().anyMatch(line -> line.startsWith("count 2 ")), take.toString());
        act("use 0 70 5 north");
        assertEquals(List.of("*slot 0: 2 meadow:cheese_wheel"), act("inv"));
        // Once emptied, only the plate and screw models are drawn.
        assertEquals(List.of("model meadow:block/cheese_press_plate at 0.00 0.00 0.00", "model meadow:block/cheese_press_screw at 0.00 0.00 0.00"), act("render 0 70 5"));
    }

    @Test
    void refusesWrongOrExtraIngredientsAndPicksTheNarrowestRecipe() {
        CheeseFormBlockEntity press = place(2);
        Level level = Game.level();
        ItemStack sheepMilk = new ItemStack(ObjectRegistry.SHEEP_MILK_BUCKET.get());
        // A stick is not milk and a milk bucket is not rennet.
        assertFalse(press.canAddMilk(level, new ItemStack(Items.STICK)));
        assertFalse(press.canAddRennet(level, new ItemStack(Items.MILK_BUCKET)));
        // With no rennet, recipeFor still resolves by milk: sheep milk to the sheep cheese wheel,
        // cow milk to the plain wheel.
        assertEquals(ObjectRegistry.SHEEP_CHEESE_WHEEL.get().asItem(), CheeseFormBlockEntity.recipeFor(level, sheepMilk, ItemStack.EMPTY).result().getItem());
        assertEquals(ObjectRegistry.CHEESE_WHEEL.get().asItem(), CheeseFormBlockEntity.recipeFor(level, new ItemStack(Items.MILK_BUCKET), ItemStack.EMPTY).result().getItem());
        // Four buckets fill the press, so a fifth is refused.
        for (int i = 0; i < 4; i++) press.addMilk(sheepMilk);
        assertFalse(press.canAddMilk(level, sheepMilk));
        CheeseFormBlockEntity other = place(4);
        // A press holding sheep milk refuses cow milk, keeping one kind of milk per press.
        other.addMilk(sheepMilk);
        assertFalse(other.canAddMilk(level, new ItemStack(Items.MILK_BUCKET)));
    }

    /** sheep milk matches the narrower rennet recipe and the test's wider sugar one (meadow_test:sweet_curd). */
    @Test
    void pressesTheRecipeOfTheRennetInsideInEitherOrder() {
        place(14);
        // Sheep milk then sugar, pressed through a full cycle; what the player takes is one sugar.
        useWith("meadow:sheep_milk_bucket", 14);
        useWith("minecraft:sugar", 14);
        TestGame.clearPlayer();
        act("use 14 70 5 north 36");
        act("tick " + (6 + PlatformHelper.getCheesePressDuration()));
        act("use 14 70 5 north 36");
        act("tick 6");
        act("use 14 70 5 north");
        assertEquals(List.of("*slot 0: 1 minecraft:sugar"), act("inv"));
        CheeseFormBlockEntity press = place(16);
        // Sugar first and sheep milk second is also accepted, leaving one milk inside.
        useWith("minecraft:sugar", 16);
        useWith("meadow:sheep_milk_bucket", 16);
        assertEquals(1, press.getMilkCount());
    }

    @Test
    void hoppersFeedTheSidesAndEmptyTheBottomLeftoversFirst() {
        CheeseFormBlockEntity press = place(6);
        act("setblock 6 71 5 minecraft:hopper");
        act("setblock 6 69 5 minecraft:hopper");
        net.minecraft.world.Container above = (net.minecraft.world.Container) Game.level().getBlockEntity(new BlockPos(6, 71, 5));
        // The hopper above holds the milk bucket and rennet; the hopper below collects what comes
        // out.
        above.setItem(0, new ItemStack(Items.MILK_BUCKET));
        above.setItem(1, new ItemStack(ObjectRegistry.RENNET.get()));
        act("tick 9");
        // After nine ticks one milk is in, and its empty bucket has already passed down into the
        // lower hopper.
        assertEquals(1, press.getMilkCount());
        assertEquals(List.of("server Block{minecraft:hopper}[facing=down] {Items:[{id:\"minecraft:bucket\",count:1,Slot:0b}]}"), act("show 6 69 5").subList(0, 1));
        // The milk slot cannot be filled from below and the output cannot be taken from the north
        // side.
        assertFalse(press.canPlaceItemThroughFace(CheeseFormBlockEntity.SLOT_MILK, new ItemStack(Items.MILK_BUCKET), Direction.DOWN));
        assertFalse(press.canTakeItemThroughFace(CheeseFormBlockEntity.SLOT_OUTPUT, ItemStack.EMPTY, Direction.NORTH));
    }

    @Test
    void takingWithAFullInventoryDropsWhatDoesNotFit() {
        place(18);
        useWith("minecraft:milk_bucket", 18);
        useWith("meadow:rennet", 18);
        TestGame.clearPlayer();
        act("use 18 70 5 north 36");
        act("tick " + (6 + PlatformHelper.getCheesePressDuration()));
        act("use 18 70 5 north 36");
        act("tick 6");
        // 36 stacks of sticks fill every main inventory slot, so the taken wheel is dropped as an
        // item.
        for (int i = 0; i < 36; i++) act("give minecraft:stick 64");
        assertTrue(act("use 18 70 5 north").stream().anyMatch(line -> line.startsWith("spawn item 1 meadow:cheese_wheel")));
        Game.level().entities().removeIf(entity -> entity != Game.player());
    }

    @Test
    void comparatorRedstoneAndResetFollowThePress() {
        CheeseFormBlockEntity press = place(8);
        press.addMilk(new ItemStack(Items.MILK_BUCKET));
        press.addMilk(new ItemStack(Items.MILK_BUCKET));
        press.addRennet(new ItemStack(ObjectRegistry.RENNET.get()));
        // Two milk and a rennet read 5 on a comparator; once pressed, it reads 10.
        assertEquals("comparator 5", act("show 8 70 5").getLast());
        // A redstone block beside the press drives it down without a player.
        act("setblock 9 70 5 minecraft:redstone_block");
        act("tick 45");
        assertTrue(press.isPressed());
        assertEquals("comparator 10", act("show 8 70 5").getLast());
        act("setblock 9 70 5 minecraft:air");
        act("tick " + PlatformHelper.getCheesePressDuration());
        // After pressing, 40 ticks of held use crank it open and take the result, leaving no milk
        // inside.
        act("use 8 70 5 north 40");
        assertEquals(0, press.getMilkCount());

        CheeseFormBlockEntity loaded = place(10);
        // The saved tag is changed to crank 12 with no result and loaded into a second press; one
        // tick later that press counts as open.
        net.minecraft.nbt.CompoundTag saved = press.saveWithFullMetadata(Game.level().registryAccess());
        saved.putInt("Crank", 12);
        saved.putInt("ResultCount", 0);
        saved.remove("Result");
        loaded.loadWithComponents(saved, Game.level().registryAccess());
        act("tick 1");
        assertTrue(loaded.isOpen());
    }

    @Test
    void hudFollowsItsOption() {
        place(12);
        TestGame.setOption("meadow", "showCheesePressInfo", false);
        try {
            assertEquals(List.of("nothing on the HUD"), look(12));
        } finally {
            // Restoring the option in finally keeps the HUD on for later tests even if the
            // assertion fails.
            TestGame.setOption("meadow", "showCheesePressInfo", true);
        }
    }
}
