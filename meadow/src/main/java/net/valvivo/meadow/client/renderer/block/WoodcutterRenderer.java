/*
 * Renders a woodcutter block entity: its input item lies flat on top, and an axe drawn as one
 * textured quad swings down after a cut starts. All timing comes from ticks since the block
 * entity's cut start plus partialTick. When there is no level or animations are off, that time is
 * Float.MAX_VALUE, so both the item hop and the axe swing stay at rest. The axe's pose follows the
 * block's FACING through a rotation about the block centre, then a lift and a tilt about a fixed
 * pivot.
 */
package net.valvivo.meadow.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;
import net.valvivo.foundation.render.DisplayItemRenderer;
import net.valvivo.meadow.Meadow;
import net.valvivo.meadow.core.block.WoodcutterBlock;
import net.valvivo.meadow.core.block.entity.WoodcutterBlockEntity;
import net.valvivo.meadow.platform.PlatformHelper;

public class WoodcutterRenderer implements BlockEntityRenderer<WoodcutterBlockEntity> {
    private static final float AXE_BOTTOM = 0.875f;
    /**
     * The axe quad spans one block of height, from 0.875 to 1.875, reaching above the block's own
     * space.
     */
    private static final float AXE_TOP = AXE_BOTTOM + 1.0f;
    /**
     * Point in block-local coordinates the axe tilts about; x is fixed at 0.5.
     */
    private static final float PIVOT_Y = 0.9375f;
    private static final float PIVOT_Z = 0.875f;
    private static final float SWING_ANGLE = 55.0f;
    private static final float SWING_LIFT = 0.25f;
    private static final double ITEM_Y = 1.0;
    private static final float ITEM_SCALE = 0.5f;
    private static final float HOP_TICKS = 6.0f;
    private static final double HOP_HEIGHT = 0.08;

    public WoodcutterRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(WoodcutterBlockEntity cutter, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
        Direction facing = cutter.getBlockState().getValue(WoodcutterBlock.FACING);
        // Facing yaw turned half way round and wrapped into 0 to 360; SOUTH (0) gives 180, NORTH
        // (180) gives 0.
        float modelYaw = (facing.toYRot() + 180.0f) % 360.0f;
        boolean animate = cutter.getLevel() != null && PlatformHelper.animationsEnabled();
        // Ticks since the cut started, with partialTick for smooth motion between ticks.
        float since = animate ? cutter.getLevel().getGameTime() - cutter.getCutStart() + partialTick : Float.MAX_VALUE;

        if (!cutter.getInput().isEmpty()) {
            double hop = 0.0;
            // The hop starts IMPACT_TICKS after the cut starts and lasts HOP_TICKS. |sin(2πp)|
            // makes two bumps in that window, each damped by 1 - p; at p = 0.25 the lift is 1 ×
            // 0.75 × 0.08 = 0.06.
            float sinceImpact = since - WoodcutterBlockEntity.IMPACT_TICKS;
            if (sinceImpact >= 0.0F && sinceImpact < HOP_TICKS) {
                float hopProgress = sinceImpact / HOP_TICKS;
                hop = Math.abs(Mth.sin(hopProgress * Mth.TWO_PI)) * (1.0f - hopProgress) * HOP_HEIGHT;
            }
            DisplayItemRenderer.renderFlat(cutter.getInput(), poseStack, buffers, light, overlay, cutter.getLevel(), 0.5, ITEM_Y + hop, 0.5, -modelYaw + 90.0f, ITEM_SCALE, (int) cutter.getBlockPos().asLong());
        }

        float swing = 0.0f;
        // An 8 tick swing: the first half rises as sin(pπ), reaching 1 at p = 0.5, and the second
        // half falls linearly to 0. At since = 2, p = 0.25 gives about 0.707; at since = 6, p =
        // 0.75 gives 0.5. Negative or late times leave the axe at rest.
        if (since >= 0.0f && since < 8.0f) {
            float progress = since / 8.0f;
            swing = progress < 0.5f ? Mth.sin(progress * Mth.PI) : 1.0f - (progress - 0.5f) * 2.0f;
        }

        poseStack.pushPose();
        // Turns the axe about the vertical axis through the block centre to match the facing.
        poseStack.translate(0.5, 0.0, 0.5);
        poseStack.mulPose(Axis.YP.rotationDegrees(-modelYaw));
        poseStack.translate(-0.5, 0.0, -0.5);
        // Raises the axe by up to SWING_LIFT at full swing.
        poseStack.translate(0.0, swing * SWING_LIFT, 0.0);
        // Tilts about the pivot by up to SWING_ANGLE degrees, applied inside the lift and facing
        // turn.
        poseStack.translate(0.5, PIVOT_Y, PIVOT_Z);
        poseStack.mulPose(Axis.XP.rotationDegrees(swing * SWING_ANGLE));
        poseStack.translate(-0.5, -PIVOT_Y, -PIVOT_Z);
        renderAxe(poseStack, buffers, light, overlay);
        poseStack.popPose();
    }

    /**
     * Draws the axe sprite from the block atlas as a single quad in the plane x = 0.5, spanning z
     * 0 to 1. The no-cull cutout render type keeps it visible from both sides.
     */
    private void renderAxe(PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
        TextureAtlasSprite sprite = Minecraft.getInstance().getTextureAtlas(InventoryMenu.BLOCK_ATLAS).apply(Meadow.identifier("item/woodcutter_axe"));
        VertexConsumer consumer = buffers.getBuffer(RenderType.entityCutoutNoCull(InventoryMenu.BLOCK_ATLAS));
        PoseStack.Pose pose = poseStack.last();
        float u0 = sprite.getU0(), u1 = sprite.getU1(), v0 = sprite.getV0(), v1 = sprite.getV1();

        // The sprite's bottom edge (v1) sits at AXE_BOTTOM and its top (v0) at AXE_TOP, with u
        // running along z.
        vertex(consumer, pose, 0.0f, AXE_BOTTOM, u0, v1, light, overlay);
        vertex(consumer, pose, 1.0f, AXE_BOTTOM, u1, v1, light, overlay);
        vertex(consumer, pose, 1.0f, AXE_TOP, u1, v0, light, overlay);
        vertex(consumer, pose, 0.0f, AXE_TOP, u0, v0, light, overlay);
    }

    private void vertex(VertexConsumer consumer, PoseStack.Pose pose, float z, float y, float u, float v, int light, int overlay) {
        // Colour -1 is opaque white, leaving the texture untinted; the normal points along -x in
        // the current pose.
        consumer.addVertex(pose, 0.5f, y, z).setColor(-1).setUv(u, v).setOverlay(overlay).setLight(light).setNormal(pose, -1.0f, 0.0f, 0.0f);
    }

    /**
     * Keeps the block entity rendering when its block is off screen, since the axe quad reaches
     * above the block.
     */
    @Override
    public boolean shouldRenderOffScreen(WoodcutterBlockEntity cutter) {
        return true;
    }
}
