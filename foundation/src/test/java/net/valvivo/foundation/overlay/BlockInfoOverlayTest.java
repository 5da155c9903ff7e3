/*
 * Registers two block-info providers that answer only for a redstone block, places one and reads
 * the HUD lines drawn while looking at it. The first supplies an icon section and an image
 * section; the second a title section, and through beforeBackground it marks the border hot while
 * a shared flag is set. Sections from both providers appear in one box in registration order.
 * Clearing the flag changes the border gradient on the next draw; the providers stay registered
 * afterwards and answer other blocks with nothing.
 */
package net.valvivo.foundation.overlay;

import static net.valvivo.foundation.TestGame.act;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.valvivo.foundation.TestGame;
import net.valvivo.foundation.tooltip.TooltipBorder;

import org.junit.jupiter.api.Test;

/** The block-info HUD lays out a provider's sections in a box whose border the provider may mark. */
class BlockInfoOverlayTest {
    @Test
    void providersSectionsAreDrawnInABoxWithTheirBorder() {
        TestGame.boot();
        // An array so the anonymous provider can read a value the test changes later.
        boolean[] hot = {true};
        BlockInfoOverlay.register((level, pos, state, hit) -> state.is(Blocks.REDSTONE_BLOCK) ? List.of(
                InfoSection.icons(Component.literal("Parts"), List.of(new ItemStack(Items.STICK, 3), new ItemStack(Items.BUCKET), new ItemStack(Items.STICK)), 2).withDecorations(),
                InfoSection.image(Component.literal("Stir"), ResourceLocation.fromNamespaceAndPath("foundation", "textures/gui/logo.png"), 20)) : List.of());
        BlockInfoOverlay.register(new BlockInfoProvider() {
            @Override
            public List<InfoSection> describe(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state, net.minecraft.world.phys.BlockHitResult hit) {
                return state.is(Blocks.REDSTONE_BLOCK) ? List.of(InfoSection.title(Component.literal("Hot"))) : List.of();
            }

            @Override
            public void beforeBackground(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
                // Runs before the background is drawn, so the mark sets this frame's border.
                if (hot[0]) TooltipBorder.markHot();
            }
        });
        act("setblock 3 80 3 minecraft:redstone_block");
        // Two icons a row make the box 36 wide, centred at 213; rows 46, 30 and 10 high with gaps of 2.
        assertEquals(List.of("fill 192,5 42x96 #F0100010", "gradient 192,5 42x96 #F0FF5A1E to #F0A0200A",
                "text \"Parts\" at 195,8 #FFFFFF", "item minecraft:stick at 195,18", "count 3 at 206,27", "item minecraft:bucket at 213,18",
                "item minecraft:stick at 195,36", "text \"Stir\" at 195,56 #FFFFFF", "blit foundation:textures/gui/logo.png at 195,66 20x20",
                "text \"Hot\" at 195,88 #FFFFFF"), act("look 3 80 3"));
        // With the flag cleared no provider marks the border, so the next draw uses the other
        // gradient.
        hot[0] = false;
        // Index 1 is the gradient line, right after the fill, as in the list above.
        assertEquals("gradient 192,5 42x96 #505000FF to #5028007F", act("hud").get(1));
    }
}
