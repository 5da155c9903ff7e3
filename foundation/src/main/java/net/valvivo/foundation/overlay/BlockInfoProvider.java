package net.valvivo.foundation.overlay;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Describes a block for the block-info HUD. Register with {@link BlockInfoOverlay#register}.
 */
public interface BlockInfoProvider {
    /**
     * The sections to show for the block under the crosshair; empty when this provider has nothing
     * to say about it.
     */
    List<InfoSection> describe(Level level, BlockPos pos, BlockState state, @Nullable BlockHitResult hit);

    /**
     * Called before the box's background is drawn, so the provider can mark its border with
     * {@link net.valvivo.foundation.tooltip.TooltipBorder}.
     */
    default void beforeBackground(Level level, BlockPos pos, BlockState state) {
    }
}
