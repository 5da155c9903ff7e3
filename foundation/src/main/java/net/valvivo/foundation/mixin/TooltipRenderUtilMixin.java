/*
 * Lets RarityTooltipFrame draw a tooltip's background instead of vanilla, and falls back to
 * vanilla's background when it returns false.
 */
package net.valvivo.foundation.mixin;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.TooltipRenderUtil;
import net.valvivo.foundation.rarity.RarityTooltipFrame;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TooltipRenderUtil.class)
public abstract class TooltipRenderUtilMixin {
    /**
     * The rarity frame takes the place of the plain background; without a frame vanilla draws its own.
     */
    @Inject(method = "renderTooltipBackground", at = @At("HEAD"), cancellable = true)
    private static void foundation$renderFrame(GuiGraphics graphics, int x, int y, int width, int height, int z, CallbackInfo ci) {
        // A false result leaves the method running, so vanilla draws its usual background for
        // items without a frame.
        if (RarityTooltipFrame.render(graphics, x, y, width, height, z)) {
            // Cancelling at HEAD skips vanilla's background entirely, so the frame and the plain
            // background are never drawn over each other.
            ci.cancel();
        }
    }
}
