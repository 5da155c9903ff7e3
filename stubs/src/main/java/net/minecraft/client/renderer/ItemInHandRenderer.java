package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's ItemInHandRenderer: the first-person hands, each drawing the item it holds; arms are not drawn. */
public class ItemInHandRenderer {
    public void renderHandsWithItems(float partialTicks, PoseStack poseStack, MultiBufferSource buffers, AbstractClientPlayer player, int light) {
        for (InteractionHand hand : InteractionHand.values()) {
            // Swing and equip progress are passed as zero and each hand gets a fixed offset, so
            // held items never swing or lower as they do in Minecraft.
            renderArmWithItem(player, partialTicks, player.getXRot(), hand, 0.0F, player.getItemInHand(hand), 0.0F, poseStack, buffers, light);
        }
    }

    private void renderArmWithItem(AbstractClientPlayer player, float partialTicks, float pitch, InteractionHand hand, float swingProgress,
            ItemStack stack, float equipProgress, PoseStack poseStack, MultiBufferSource buffers, int light) {
        boolean right = hand == InteractionHand.MAIN_HAND;
        poseStack.pushPose();
        poseStack.translate(right ? 0.56F : -0.56F, -0.52F, -0.72F);
        renderItem(player, stack, right ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND, !right, poseStack, buffers, light);
        poseStack.popPose();
    }

    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffers, int light) {
        Minecraft.getInstance().getItemRenderer().renderStatic(stack, context, light, OverlayTexture.NO_OVERLAY, poseStack, buffers, entity.level(), 0);
    }
}
