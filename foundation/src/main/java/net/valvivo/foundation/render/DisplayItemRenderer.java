package net.valvivo.foundation.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Draws items lying on blocks for block entity renderers.
 */
public final class DisplayItemRenderer {
    private DisplayItemRenderer() {
    }

    /**
     * The item lying flat at (x, y, z) of the block, turned by yaw degrees and scaled.
     */
    public static void renderFlat(ItemStack stack, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay, Level level,
            double x, double y, double z, float yaw, float scale, int seed) {
        poseStack.pushPose();
        poseStack.translate(x, y, z);
        poseStack.mulPose(Axis.YP.rotationDegrees(yaw));
        poseStack.mulPose(Axis.XP.rotationDegrees(90.0F));
        poseStack.scale(scale, scale, scale);
        Minecraft.getInstance().getItemRenderer().renderStatic(stack, ItemDisplayContext.FIXED, light, overlay, poseStack, buffers, level, seed);
        poseStack.popPose();
    }
}
