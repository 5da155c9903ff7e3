/*
 * While PhotoCapture reports a capture in progress, replaces the camera view that setup computed
 * with the capture's yaw, a level pitch of 0 and the capture's eye position.
 */
package net.valvivo.meadow.core.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.valvivo.meadow.client.photo.PhotoCapture;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4184.class)
public abstract class CameraMixin {
    @Shadow private boolean field_18719;

    @Shadow protected abstract void method_19325(float yRot, float xRot);
    @Shadow protected abstract void method_19322(class_243 pos);

    /**
     * Injecting at the tail lets these values overwrite everything setup derived from the entity,
     * and field_18719 is forced true for each such frame.
     */
    @Inject(method = "setup", at = @At("TAIL"))
    private void meadow$photoView(class_1922 level, class_1297 entity, boolean detached, boolean thirdPersonReverse, float partialTick, CallbackInfo ci) {
        if (!PhotoCapture.isCapturing()) return;
        this.field_18719 = true;
        this.method_19325(PhotoCapture.yaw(), 0.0f);
        this.method_19322(PhotoCapture.eye());
    }
}
