/*
 * Swaps the tooltip rows that GuiGraphics renders for the list RarityTooltipFrame.decorate
 * returns.
 */
package net.valvivo.foundation.mixin;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.valvivo.foundation.rarity.RarityTooltipFrame;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(GuiGraphics.class)
public abstract class GuiGraphicsMixin {
    /**
     * Rearranges a rarity item's rows before the tooltip box is sized around them.
     */
    @ModifyVariable(method = "renderTooltipInternal", at = @At("HEAD"), argsOnly = true)
    private List<ClientTooltipComponent> foundation$decorate(List<ClientTooltipComponent> components) {
        // Because the hook sits at HEAD with argsOnly, the returned list replaces the parameter
        // for the rest of the method, including the sizing and drawing that follow.
        return RarityTooltipFrame.decorate(components);
    }
}
