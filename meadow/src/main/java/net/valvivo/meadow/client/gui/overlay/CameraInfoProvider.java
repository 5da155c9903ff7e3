/*
 * Builds the overlay sections shown while looking at a camera block. It first checks the hit, the
 * config switch, the block and its block entity, then reads the paper count once. It adds a status
 * line, then the loaded paper, then control hints. A running countdown leaves only the cancel
 * hint. Otherwise the load, photo or flash/click, and timer hints depend on the paper count and
 * the config.
 */
package net.valvivo.meadow.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.valvivo.foundation.overlay.BlockInfoProvider;
import net.valvivo.foundation.overlay.InfoSection;
import net.valvivo.meadow.core.block.CameraBlock;
import net.valvivo.meadow.core.block.entity.CameraBlockEntity;
import net.valvivo.meadow.platform.PlatformHelper;

import org.jetbrains.annotations.Nullable;

public class CameraInfoProvider implements BlockInfoProvider {
    @Override
    public List<InfoSection> describe(Level level, BlockPos pos, BlockState state, @Nullable BlockHitResult hit) {
        // Any failed check returns an empty list, so nothing is shown for this block.
        if (hit == null || !PlatformHelper.showCameraInfo() || !(state.getBlock() instanceof CameraBlock)) {
            return List.of();
        }
        if (!(level.getBlockEntity(pos) instanceof CameraBlockEntity camera)) {
            return List.of();
        }

        List<InfoSection> sections = new ArrayList<>();
        int paper = camera.getPaper();

        if (camera.isCounting()) {
            // Divides by 20 rounding up, so 21 shows 2, 20 shows 1 and 0 shows 0.
            sections.add(InfoSection.title(Component.translatable("hud.meadow.camera.timer", (camera.getTimer() + 19) / 20)
                    .withStyle(ChatFormatting.YELLOW)));
        } else if (paper == 0) {
            sections.add(InfoSection.icons(Component.translatable("hud.meadow.camera.needs_paper").withStyle(ChatFormatting.GOLD),
                    List.of(new ItemStack(Items.PAPER)), 6));
        }

        if (paper > 0) {
            // All loaded paper is shown as one stack whose count is the loaded amount.
            sections.add(InfoSection.icons(Component.translatable("hud.meadow.camera.in_camera"),
                    List.of(new ItemStack(Items.PAPER, paper)), 6).withDecorations());
        }

        if (camera.isCounting()) {
            sections.add(hint("hud.meadow.camera.hint_cancel"));
        } else {
            // The load hint disappears once paper reaches the configured maximum.
            if (paper < PlatformHelper.getCameraMaxPaper()) {
                sections.add(hint("hud.meadow.camera.hint_load"));
            }
            if (paper > 0) {
                sections.add(hint("hud.meadow.camera.hint_photo"));
            } else {
                // With no paper, the hint shown depends on whether camera flash is enabled in the
                // config.
                sections.add(hint(PlatformHelper.enableCameraFlash() ? "hud.meadow.camera.hint_flash" : "hud.meadow.camera.hint_click"));
            }
            sections.add(hint("hud.meadow.camera.hint_timer"));
        }
        return sections;
    }

    private static InfoSection hint(String key) {
        return InfoSection.title(Component.translatable(key).withStyle(ChatFormatting.GRAY));
    }
}
