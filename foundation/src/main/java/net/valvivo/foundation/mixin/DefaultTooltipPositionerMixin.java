/*
 * Hooks vanilla's default tooltip placement so that, once vanilla has worked out where a tooltip
 * box goes, RarityTooltipFrame can adjust that same position vector in place.
 */
package net.valvivo.foundation.mixin;

import net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner;
import net.valvivo.foundation.rarity.RarityTooltipFrame;

import org.joml.Vector2i;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DefaultTooltipPositioner.class)
public abstract class DefaultTooltipPositionerMixin {
    /**
     * After vanilla placed the box, makes room for the frame around it.
     */
    @Inject(method = "positionTooltip(IILorg/joml/Vector2i;II)V", at = @At("TAIL"))
    private void foundation$keepOnScreen(int screenWidth, int screenHeight, Vector2i position, int width, int height, CallbackInfo ci) {
        // Injected at TAIL, so the vector already holds vanilla's result and whatever change is
        // made here is the final one.
        RarityTooltipFrame.keepOnScreen(screenWidth, screenHeight, position, width, height);
    }
}
