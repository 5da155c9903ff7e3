/*
 * Mixin accessor exposing the private text sequence of a client text tooltip, read by casting a
 * tooltip instance to this interface.
 */
package net.valvivo.foundation.mixin;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTextTooltip;
import net.minecraft.util.FormattedCharSequence;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ClientTextTooltip.class)
public interface ClientTextTooltipAccessor {
    @Accessor("text")
    FormattedCharSequence foundation$getText();
}
