/*
 * Replaces first-person hand rendering while the player is using a FeltingNeedleItem. Each hand's
 * item gets its own wobble driven by use progress, and the vanilla drawing of that hand is
 * cancelled. The main-hand pass also spawns particles showing the off-hand stack and plays a
 * needle sound at fixed tick intervals, in first person only.
 */
package net.valvivo.meadow.core.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_811;
import net.valvivo.meadow.core.item.FeltingNeedleItem;

import org.joml.AxisAngle4f;
import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@SuppressWarnings("AddedMixinMembersNamePattern")
@Mixin(class_759.class)
public abstract class ItemInHandRendererMixin {
    /// Game time of the last needle sound, so frames of the same tick do not repeat it.
    @Unique
    private long lastNeedleSoundTime = -1L;

    /**
     * Both hand passes take this path whenever the active item is a needle, whichever hand holds
     * it.
     */
    @Inject(method = "renderArmWithItem", at = @At("HEAD"), cancellable = true)
    private void injectFeltingUseAnim(
            class_742 player, float partialTicks, float pitch, class_1268 hand, float swingProgress,
            class_1799 stack, float equipProgress, class_4587 matrices, class_4597 bufferSource, int light,
            CallbackInfo ci
    ) {
        if (!player.method_6115()) return;
        if (!(player.method_6030().method_7909() instanceof FeltingNeedleItem)) return;
        var self = (class_759)(Object)this;
        class_1799 used = player.method_6030();
        int duration = used.method_7935(player);
        float remaining = player.method_6014();
        // Example: duration 40, 30 ticks left and partial tick 0.5 give 10.5 / 40 = 0.2625, so
        // progress runs 0 to 1 over the use.
        float progress = (duration - remaining + partialTicks) / duration;
        // Over the whole use, 8π gives the main hand four wiggle cycles and two bounce cycles. The
        // off hand gets one slow circular cycle from the sine and cosine of 2π times progress.
        float mainAngle = progress * 3.1415927F * 8F;
        float wiggleMainHand = class_3532.method_15374(mainAngle) * 0.05F;
        float bounceMainHand = class_3532.method_15374(mainAngle * 0.5F) * 0.025F;
        float offAngle = progress * 3.1415927F * 2F;
        float wiggleOffHand = class_3532.method_15374(offAngle) * 0.025F;
        float bounceOffHand = class_3532.method_15362(offAngle) * 0.025F;
        if (hand == class_1268.field_5808) {
            matrices.method_22903();
            matrices.method_46416(0.05F + wiggleMainHand, -0.05F + bounceMainHand, -0.5F);
            // IMPORTANT: parameter is radians, not degrees
            matrices.method_22907(new Quaternionf(new AxisAngle4f((float) Math.toRadians(180.0), 1F, 0F, 0F)));
            self.method_3233(player, stack, class_811.field_4322, false, matrices, bufferSource, light);
            matrices.method_22909();
        }
        if (hand == class_1268.field_5810) {
            matrices.method_22903();
            matrices.method_46416(0.02F - wiggleOffHand, -0.4F - bounceOffHand, -0.45F);
            // The off-hand item is drawn at 85% size with the left-hand display mode.
            matrices.method_22905(0.85F, 0.85F, 0.85F);
            self.method_3233(player, stack, class_811.field_4321, true, matrices, bufferSource, light);
            matrices.method_22909();
        }
        class_310 mc = class_310.method_1551();
        if (hand == class_1268.field_5808 && mc.field_1687 != null && !mc.field_1773.method_19418().method_19333()) {
            class_1799 wool = player.method_6079();
            // remaining is a whole tick count, so this holds on ticks that are multiples of 5, for
            // every frame rendered during such a tick.
            if (!wool.method_7960() && remaining % 5F == 0F) {
                class_243 look = player.method_5720();
                // right is look crossed with world up. Looking straight up or down makes that
                // product zero, and normalizing yields the zero vector, which drops the sideways
                // offsets.
                class_243 right = look.method_1036(new class_243(0.0, 1.0, 0.0)).method_1029();
                class_243 up = right.method_1036(look).method_1029();
                double baseX = player.method_23317() + look.field_1352 * 0.4 + right.field_1352 * 0.15;
                double baseY = player.method_23318() + 1.3 + up.field_1351 * 0.1;
                double baseZ = player.method_23321() + look.field_1350 * 0.4 + right.field_1350 * 0.15;
                // The spawn point jitters by up to ±0.05 horizontally and ±0.025 vertically.
                // Velocity is up to ±0.01 sideways and 0 to 0.02 upward.
                double xOffset = (mc.field_1687.field_9229.method_43058() - 0.5) * 0.1;
                double yOffset = (mc.field_1687.field_9229.method_43058() - 0.5) * 0.05;
                double zOffset = (mc.field_1687.field_9229.method_43058() - 0.5) * 0.1;
                double xVelocity = (mc.field_1687.field_9229.method_43058() - 0.5) * 0.02;
                double yVelocity = mc.field_1687.field_9229.method_43058() * 0.02;
                double zVelocity = (mc.field_1687.field_9229.method_43058() - 0.5) * 0.02;
                // The item particle is built from the off-hand stack, so it shows that stack's
                // look.
                mc.field_1687.method_8406(new class_2392(class_2398.field_11218, wool),
                        baseX + xOffset, baseY + yOffset, baseZ + zOffset,
                        xVelocity, yVelocity, zVelocity);
            }
            if (remaining % 20F == 0F && mc.field_1687.method_8510() != lastNeedleSoundTime) {
                lastNeedleSoundTime = mc.field_1687.method_8510();
                player.method_5783(class_3417.field_14628, 0.4F, 1.1F);
            }
        }
        // Cancelling skips the vanilla rendering of this hand, arm included, for both hands.
        ci.cancel();
    }
}
