/*
 * Checks the rarity the example registers for the nether star, the coloured name, the framed title
 * row and the options that turn them off, then drives RarityTooltipFrame's static steps directly.
 * The frame works from a mark: mark records a rarity and a stack, and decorate, keepOnScreen and
 * render act on it, so each direct test marks first. One render consumes a mark, and a mark also
 * lapses after a short wait. The game is booted and the star given once, so tests that change
 * options or registrations restore them in finally blocks.
 */
package net.valvivo.foundation.rarity;

import static net.valvivo.foundation.TestGame.act;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.valvivo.foundation.TestGame;
import net.valvivo.foundation.example.ExampleMod;

import org.joml.Vector2i;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The example's epic nether star, its name colour and its framed tooltip. */
class RarityTooltipTest {
    /**
     * Only passed to mark, never given or drawn.
     */
    private static final ItemStack STAR = new ItemStack(Items.NETHER_STAR);

    @BeforeAll
    static void boot() {
        TestGame.boot();
        TestGame.clearPlayer();
        // Given once for the class; with the inventory emptied it sits in the selected slot the
        // tooltip action reads.
        act("give minecraft:nether_star");
    }

    @Test
    void rarityItemGetsItsColourAndFramedTitleRow() {
        List<String> tooltip = act("tooltip");
        // With the frame the sprite is drawn first, then the name in EPIC's colour 0xAA00FF and
        // the item icon inside the title row.
        assertEquals(List.of("sprite foundation_example:tooltip/epic at 100,76 110x42",
                "text \"\u00a7#AA00FFNether Star\" at 132,93", "item minecraft:nether_star at 112,89"), tooltip);
    }

    @Test
    void optionsTurnColourAndFrameOff() {
        // Each call rewrites the file and reloads, so both options are off before the tooltip is
        // drawn.
        TestGame.setFoundationOption("enableRarityColors", false);
        TestGame.setFoundationOption("enableImprovedTooltips", false);
        try {
            // With both off the star gets the plain background and an uncoloured name.
            assertEquals(List.of("tooltip background at 112,88 66x8", "text \"Nether Star\" at 112,88"), act("tooltip"));
        } finally {
            TestGame.setFoundationOption("enableRarityColors", true);
            TestGame.setFoundationOption("enableImprovedTooltips", true);
        }
    }

    @Test
    void reRegisteringReplacesTheRarityAndAMissingSpriteMeansNoFrame() {
        // Registering the star again replaces EPIC. The sprite tooltip/none does not exist, so no
        // frame is drawn and the plain background returns, while the name takes the new colour
        // 0x00FF00.
        FoundationRarities.register(Items.NETHER_STAR, new FoundationRarity(0x00FF00, ResourceLocation.fromNamespaceAndPath("foundation_example", "tooltip/none")));
        try {
            assertEquals(List.of("tooltip background at 112,88 66x8", "text \"\u00a7#00FF00Nether Star\" at 112,88"), act("tooltip"));
        } finally {
            // EPIC must come back because the other tests expect the framed tooltip.
            FoundationRarities.register(Items.NETHER_STAR, ExampleMod.EPIC);
        }
    }

    /**
     * Plain text rows, so decorate can be fed lines without rendering an item.
     */
    private static List<ClientTooltipComponent> rows(String... texts) {
        List<ClientTooltipComponent> rows = new ArrayList<>();
        for (String text : texts) rows.add(ClientTooltipComponent.create(Component.literal(text).getVisualOrderText()));
        return rows;
    }

    @Test
    void decorateDropsEarlierFooterCopiesAndCollapsesSpacers() {
        RarityTooltipFrame.mark(ExampleMod.EPIC, STAR);
        List<ClientTooltipComponent> in = rows("Star", "", "A", "", "", "Mod", "B", "", "Mod");
        // Input rows 0 to 8 are Star, blank, A, blank, blank, Mod, B, blank, Mod. Star becomes the
        // title row and the blank after it goes; blanks 3 and 4 with the earlier Mod copy collapse
        // into one spacer; blank 7 becomes a spacer before the last Mod, giving title, A, spacer,
        // B, spacer, Mod.
        List<ClientTooltipComponent> out = RarityTooltipFrame.decorate(in);
        assertInstanceOf(RarityTitleTooltip.class, out.get(0));
        assertEquals(List.of(in.get(2), out.get(2), in.get(6), out.get(4), in.get(8)), out.subList(1, 6));
        assertInstanceOf(RaritySpacerTooltip.class, out.get(2));
        assertInstanceOf(RaritySpacerTooltip.class, out.get(4));
        assertEquals(6, out.size());

        RarityTooltipFrame.mark(ExampleMod.EPIC, STAR);
        List<ClientTooltipComponent> trailing = rows("Star", "A", "");
        // A trailing blank is dropped, so A ends the list.
        assertEquals(trailing.get(1), RarityTooltipFrame.decorate(trailing).getLast());
    }

    @Test
    void keepOnScreenMakesRoomForTheFrame() {
        RarityTooltipFrame.mark(ExampleMod.EPIC, STAR);
        Vector2i position = new Vector2i(250, 5);
        RarityTooltipFrame.keepOnScreen(320, 240, position, 100, 50);
        // The frame needs a margin of 12: x 250 moves to 208, ending at 308, 12 inside 320, and y
        // 5 moves down to 12.
        assertEquals(new Vector2i(208, 12), position);
        Vector2i wide = new Vector2i(250, 220);
        RarityTooltipFrame.keepOnScreen(320, 240, wide, 400, 50);
        // A tooltip wider than the screen clamps to x 12, and y 220 rises to 178, so its 50 height
        // ends at 228, 12 above 240.
        assertEquals(new Vector2i(12, 178), wide);
    }

    @Test
    void aMarkYieldsOneFrameAndExpires() throws InterruptedException {
        RarityTooltipFrame.mark(ExampleMod.EPIC, STAR);
        Thread.sleep(120);
        // After 120 ms the mark has lapsed, so render draws nothing and returns false, which is
        // why null graphics can be passed.
        assertFalse(RarityTooltipFrame.render(null, 0, 0, 10, 10, 400));
        RarityTooltipFrame.mark(ExampleMod.EPIC, STAR);
        assertTrue(RarityTooltipFrame.render(new net.minecraft.client.gui.GuiGraphics(net.minecraft.client.Minecraft.getInstance(),
                new net.minecraft.client.renderer.MultiBufferSource.BufferSource()), 0, 0, 10, 10, 400));
        // The mark was used by the render above, so a second frame is refused.
        assertFalse(RarityTooltipFrame.render(null, 0, 0, 10, 10, 400));
    }
}
