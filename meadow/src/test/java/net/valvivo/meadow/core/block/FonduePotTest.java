/*
 * Checks the fondue pot over a campfire: cheese put in melts into portions only while heated and
 * while the player holds use to stir, and each use with a stick takes one portion as a cheese
 * stick. Direct calls check how portions are taken, what the pot accepts while melting, and that
 * breaking drops the melting piece. look drops the HUD's fill lines so assertions can index the
 * gradient and text lines.
 */
package net.valvivo.meadow.core.block;

import static net.valvivo.foundation.TestGame.act;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.valvivo.foundation.TestGame;
import net.valvivo.meadow.core.block.entity.FonduePotBlockEntity;
import net.valvivo.meadow.core.registry.ObjectRegistry;
import net.valvivo.meadow.platform.PlatformHelper;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

/** The fondue pot melting cheese into portions. */
class FonduePotTest {
    @BeforeEach
    void boot() {
        TestGame.boot();
        TestGame.clearPlayer();
    }

    private static FonduePotBlockEntity pot(int x, boolean heated) {
        act("setblock " + x + " 70 12 " + (heated ? "minecraft:campfire" : "minecraft:stone"));
        act("setblock " + x + " 71 12 meadow:fondue_pot");
        return (FonduePotBlockEntity) Game.level().getBlockEntity(new BlockPos(x, 71, 12));
    }

    private static List<String> look(int x) {
        return act("look " + x + " 71 12 north").stream().filter(line -> !line.startsWith("fill")).toList();
    }

    @Test
    void meltsAWheelIntoFourPortionsTakenAsCheeseSticks() {
        FonduePotBlockEntity pot = pot(0, true);
        act("give meadow:cheese_wheel");
        act("use 0 71 12 north");
        List<String> stir = look(0);
        assertEquals("gradient 186,5 54x36 #F0FFD700 to #F0B8860B", stir.getFirst());
        assertTrue(stir.get(1).contains("Stir it!"));
        TestGame.clearPlayer();
        // Holding use for the wheel's melt duration stirs it into four portions.
        act("use 0 71 12 north " + PlatformHelper.getFondueWheelMeltDuration());
        assertEquals(4, pot.getPortions().size());
        assertTrue(look(0).contains("text \"\u00a7aDip a stick\" at 180,8 #FFFFFF"));
        assertTrue(act("render 0 71 12").stream().anyMatch(line -> line.startsWith("model meadow:block/fondue_pot")));
        act("give minecraft:stick 5");
        // Five uses with five sticks give four cheese sticks; the fifth finds no portion and one
        // stick is left.
        for (int i = 0; i < 5; i++) act("use 0 71 12 north");
        assertEquals(List.of("*slot 0: 1 minecraft:stick", "slot 1: 4 meadow:cheese_stick"), act("inv"));
    }

    @Test
    void acceptsPiecesUpToCapacityAndNothingWhileMelting() {
        FonduePotBlockEntity pot = pot(2, true);
        ItemStack slice = new ItemStack(ObjectRegistry.CHEESE_SLICE.get());
        pot.insert(slice);
        // While the slice melts, another slice is refused.
        assertFalse(pot.canAccept(slice));
        pot.getPortions().clear();
        // Three slices then a stick are added; takePortion returns the stick, the last one added.
        for (int i = 0; i < 3; i++) pot.getPortions().add(new ItemStack(ObjectRegistry.CHEESE_SLICE.get()));
        pot.getPortions().add(new ItemStack(ObjectRegistry.CHEESE_STICK.get()));
        assertEquals(ObjectRegistry.CHEESE_STICK.get(), pot.takePortion().getItem());
        act("tick 100");
        // Nothing stirs the slice, so it is still melting after 100 ticks and even a wheel is
        // refused.
        assertFalse(pot.getMelting().isEmpty());
        assertFalse(pot.canAccept(new ItemStack(ObjectRegistry.CHEESE_WHEEL.get())));
        act("break 2 71 12");
        // Breaking drops the melting slice at the pot.
        assertTrue(Game.level().entities().stream().anyMatch(e -> e.toString().startsWith("item 1 meadow:cheese_slice at (2.50")));
    }

    @Test
    void doesNotMeltUnheatedOrUnstirred() {
        FonduePotBlockEntity cold = pot(4, false);
        cold.insert(new ItemStack(ObjectRegistry.CHEESE_SLICE.get()));
        // Sixty ticks of stirring without heat give no portions, and the HUD's second line asks
        // for heat.
        act("use 4 71 12 north 60");
        assertTrue(cold.getPortions().isEmpty());
        assertEquals(List.of("text \"\u00a76Needs heat below\" at 165,8 #FFFFFF"), look(4).subList(1, 2));
        FonduePotBlockEntity still = pot(6, true);
        still.insert(new ItemStack(ObjectRegistry.CHEESE_SLICE.get()));
        // Heated but unstirred, the slice gives no portions after 100 ticks.
        act("tick 100");
        assertTrue(still.getPortions().isEmpty());
    }
}
