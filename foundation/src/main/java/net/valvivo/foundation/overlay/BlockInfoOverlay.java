/*
 * Each HUD frame, it gathers sections from the registered providers for the block under the
 * crosshair and stacks them in one bordered box centred at the top of the screen. Providers run in
 * registration order, which is also the order of their sections. The border colours travel through
 * TooltipBorder's shared state: providers set them in beforeBackground, and render reads them back
 * and resets them.
 */
package net.valvivo.foundation.overlay;

import dev.architectury.event.events.client.ClientGuiEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.valvivo.foundation.tooltip.TooltipBorder;

/**
 * The block-info HUD: for the block under the crosshair, the sections of every registered
 * provider in one box at the top of the screen.
 */
public final class BlockInfoOverlay {
    private static final List<BlockInfoProvider> PROVIDERS = new ArrayList<>();
    private static final int TOP = 8;
    private static final int PADDING = 3;
    private static final int GAP = 2;
    /**
     * Guards init so the HUD callback is registered only once; a second registration would draw
     * the box twice per frame.
     */
    private static boolean initialized;

    private BlockInfoOverlay() {
    }

    public static void register(BlockInfoProvider provider) {
        PROVIDERS.add(provider);
    }

    /**
     * Adds the HUD layer on the client. Later calls are ignored.
     */
    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        ClientGuiEvent.RENDER_HUD.register((graphics, deltaTracker) -> render(graphics));
    }

    private static void render(GuiGraphics graphics) {
        Minecraft minecraft = Minecraft.getInstance();
        // Skips frames without a world, and frames where the crosshair is not on a block, such as
        // when it points at air or at an entity.
        if (minecraft.level == null || !(minecraft.hitResult instanceof BlockHitResult hit) || hit.getType() != HitResult.Type.BLOCK) {
            return;
        }
        BlockPos pos = hit.getBlockPos();
        BlockState state = minecraft.level.getBlockState(pos);
        List<InfoSection> sections = new ArrayList<>();
        for (BlockInfoProvider provider : PROVIDERS) {
            List<InfoSection> described = provider.describe(minecraft.level, pos, state, hit);
            if (!described.isEmpty()) {
                // Only a provider that shows something may colour the border.
                provider.beforeBackground(minecraft.level, pos, state);
                sections.addAll(described);
            }
        }
        // Taken even when no section is shown, so a colour marked this frame can never carry over
        // to a later box.
        int[] border = TooltipBorder.take();
        if (sections.isEmpty()) {
            return;
        }
        int width = 0;
        // Starting at -GAP drops the gap after the last section: sections of height 28 and 10 give
        // -2 + 30 + 12 = 40.
        int height = -GAP;
        for (InfoSection section : sections) {
            width = Math.max(width, section.width(minecraft.font));
            height += section.height() + GAP;
        }
        int x = graphics.guiWidth() / 2 - width / 2;
        int y = TOP;
        graphics.fill(x - PADDING, y - PADDING, x + width + PADDING, y + height + PADDING, 0xF0100010);
        graphics.fillGradient(x - PADDING, y - PADDING, x + width + PADDING, y + height + PADDING, border[0], border[1]);
        for (InfoSection section : sections) {
            section.render(graphics, minecraft.font, x, y);
            y += section.height() + GAP;
        }
    }
}
