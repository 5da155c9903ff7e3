/*
 * Draws a doormat's text lines flat on the block, turned to match its facing and shrunk so the
 * widest line fits the mat. Glowing mats use an outlined, full-bright font call, and other mats
 * use the normal font call with the block's light.
 */
package net.valvivo.meadow.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.DyeColor;
import net.valvivo.meadow.core.block.DoormatBlock;
import net.valvivo.meadow.core.block.entity.DoormatBlockEntity;

public class DoormatRenderer implements BlockEntityRenderer<DoormatBlockEntity> {
    private static final float MAX_WIDTH = 0.8125f;
    private static final float BASE_SCALE = 0.0125f;

    private final Font font;

    public DoormatRenderer(BlockEntityRendererProvider.Context context) {
        this.font = context.getFont();
    }

    @Override
    public void render(DoormatBlockEntity doormat, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
        if (doormat.isEmpty()) {
            return;
        }

        Direction facing = doormat.getBlockState().getValue(DoormatBlock.FACING);

        // The widest line sets one scale that all the lines share.
        int width = 0;
        for (int i = 0; i < DoormatBlockEntity.LINES; i++) {
            width = Math.max(width, this.font.width(doormat.getLine(i)));
        }
        // The scale is capped at BASE_SCALE, so short text is not enlarged. A widest line of 80 px
        // gives 0.8125 / 80 ≈ 0.0102; 50 px would give 0.01625 and is capped at 0.0125.
        float scale = Math.min(BASE_SCALE, MAX_WIDTH / width);

        int color = doormat.getColor().getTextColor();
        // Black text gets a light outline because darkening black would leave it black.
        int outline = doormat.getColor() == DyeColor.BLACK ? 0xFFF0EBCC : darken(color);
        float lineSpacing = this.font.lineHeight + 1;
        // Offsets the first line upward by half of the total line block, so the lines are centred
        // on the mat.
        float top = -lineSpacing * DoormatBlockEntity.LINES / 2f + 1f;

        poseStack.pushPose();
        poseStack.translate(0.5, 0.0645, 0.5);
        // Turns the text to the block's facing, then lays it flat. The negative Y scale flips the
        // font's downward-growing Y axis.
        poseStack.mulPose(Axis.YP.rotationDegrees(-facing.toYRot()));
        poseStack.mulPose(Axis.XP.rotationDegrees(-90));
        poseStack.scale(scale, -scale, scale);
        for (int i = 0; i < DoormatBlockEntity.LINES; i++) {
            String text = doormat.getLine(i);
            // Empty lines are skipped but keep their slot, so the other lines do not shift.
            if (text.isEmpty()) {
                continue;
            }
            float x = -this.font.width(text) / 2f;
            float y = top + i * lineSpacing;
            if (doormat.isGlowing()) {
                this.font.drawInBatch8xOutline(Component.literal(text).getVisualOrderText(), x, y, color, outline,
                        poseStack.last().pose(), buffer, LightTexture.FULL_BRIGHT);
            } else {
                this.font.drawInBatch(text, x, y, color, false, poseStack.last().pose(), buffer, Font.DisplayMode.POLYGON_OFFSET, 0, light);
            }
        }
        poseStack.popPose();
    }

    /**
     * Scales each colour channel to 40% and forces full alpha. For example 0xFF8000 becomes red
     * 102 and green 51, i.e. 0xFF663300.
     */
    private static int darken(int color) {
        int r = (int) (((color >> 16) & 0xFF) * 0.4);
        int g = (int) (((color >> 8) & 0xFF) * 0.4);
        int b = (int) ((color & 0xFF) * 0.4);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
