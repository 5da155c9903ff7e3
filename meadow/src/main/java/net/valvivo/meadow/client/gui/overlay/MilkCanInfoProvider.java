/*
 * Reads the milk can's fill level straight from its block state, with no block entity, and builds
 * status, contents and hint lines from it. Unlike the other providers, it does not require a hit
 * result. It searches for cows in a box around the can only to decide whether to show the
 * needs_cow warning.
 */
package net.valvivo.meadow.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.valvivo.foundation.overlay.BlockInfoProvider;
import net.valvivo.foundation.overlay.InfoSection;
import net.valvivo.meadow.core.block.MilkCanBlock;
import net.valvivo.meadow.platform.PlatformHelper;

import org.jetbrains.annotations.Nullable;

/**
 * HUD info for the milk can: how much it holds and how full it is.
 */
public class MilkCanInfoProvider implements BlockInfoProvider {
    private static final int MAX_FILL = MilkCanBlock.MAX_FILL;

    @Override
    public List<InfoSection> describe(Level level, BlockPos pos, BlockState state, @Nullable BlockHitResult hit) {
        if (!PlatformHelper.showMilkCanInfo() || !(state.getBlock() instanceof MilkCanBlock)) {
            return List.of();
        }
        // This fill value drives every branch below by comparison with MAX_FILL.
        int fill = state.getValue(MilkCanBlock.FILL_LEVEL);
        List<InfoSection> sections = new ArrayList<>();

        // A full can skips the cow search entirely.
        if (fill >= MAX_FILL) {
            sections.add(InfoSection.title(Component.translatable("hud.meadow.milk_can.full").withStyle(ChatFormatting.GREEN)));
        } else if (level.getEntities(EntityType.COW, new AABB(pos).inflate(PlatformHelper.getMilkCanCowRange()), cow -> true).isEmpty()) {
            sections.add(InfoSection.title(Component.translatable("hud.meadow.milk_can.needs_cow").withStyle(ChatFormatting.GOLD)));
        }

        // For example, fill 3 shows a stack of 3 milk buckets, plus a line with 3 and MAX_FILL as
        // translation arguments. Fill 0 shows neither.
        if (fill > 0) {
            sections.add(InfoSection.icons(Component.translatable("hud.meadow.milk_can.in_milk_can"),
                    List.of(new ItemStack(Items.MILK_BUCKET, fill)), 6).withDecorations());
            sections.add(InfoSection.title(Component.translatable("hud.meadow.milk_can.fill", fill, MAX_FILL).withStyle(ChatFormatting.GRAY)));
        }

        // A partly filled can gets both hints, while an empty can gets only the fill hint.
        if (fill < MAX_FILL) {
            sections.add(InfoSection.title(Component.translatable("hud.meadow.milk_can.hint_fill").withStyle(ChatFormatting.GRAY)));
        }
        if (fill > 0) {
            sections.add(InfoSection.title(Component.translatable("hud.meadow.milk_can.hint_take").withStyle(ChatFormatting.GRAY)));
        }
        return sections;
    }
}
