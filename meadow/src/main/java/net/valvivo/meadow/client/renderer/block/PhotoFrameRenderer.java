/*
 * Draws the map photo held by a photo frame block entity as a flat picture on the frame, only when
 * its level is a client level. It reads the map id from the photo stack and looks up the client's
 * map data for it. When that data is absent, it builds client map data from the colour bytes
 * stored on the block entity and registers it with the level, so later frames find it directly. It
 * then sets up the pose stack for the block's facing and passes the map to the game's map
 * renderer.
 */
package net.valvivo.meadow.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.valvivo.meadow.core.block.PhotoFrameBlock;
import net.valvivo.meadow.core.block.entity.CameraBlockEntity;
import net.valvivo.meadow.core.block.entity.PhotoFrameBlockEntity;

public class PhotoFrameRenderer implements BlockEntityRenderer<PhotoFrameBlockEntity> {
    /**
     * Side length of the drawn picture in block units; 0.625 is ten sixteenths of a block.
     */
    private static final float PICTURE_SIZE = 0.625f;
    /**
     * Distance from the block's near face to the picture plane; after centring, the picture sits
     * PICTURE_DEPTH - 0.5 = 0.465625 from the block centre.
     */
    private static final float PICTURE_DEPTH = 0.965625f;

    public PhotoFrameRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(PhotoFrameBlockEntity frame, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
        // Map lookup and overrideMapData below work on the client level, so other levels draw
        // nothing.
        if (!(frame.getLevel() instanceof ClientLevel level)) {
            return;
        }
        MapId id = frame.getPhoto().get(DataComponents.MAP_ID);
        if (id == null) {
            return;
        }
        MapItemSavedData data = MapItem.getSavedData(id, level);
        if (data == null) {
            // Rebuild the map on the client from the colors stored in the block entity
            byte[] colors = frame.getColors();
            // Only an array of exactly PHOTO_SIZE squared bytes is accepted as a full photo; a
            // null or wrongly sized array skips drawing instead of being copied.
            if (colors == null || colors.length != CameraBlockEntity.PHOTO_SIZE * CameraBlockEntity.PHOTO_SIZE) {
                return;
            }
            // Scale 0 and locked, in the frame's own dimension.
            data = MapItemSavedData.createForClient((byte) 0, true, level.dimension());
            System.arraycopy(colors, 0, data.colors, 0, colors.length);
            // Registering the rebuilt data means the next getSavedData call for this id finds it,
            // so the rebuild runs only while the client lacks the map.
            level.overrideMapData(id, data);
        }
        Direction facing = frame.getBlockState().getValue(PhotoFrameBlock.FACING);
        poseStack.pushPose();
        poseStack.translate(0.5f, 0.5f, 0.5f);
        // Turns the picture to the block's facing; for example NORTH has yaw 180, giving no
        // rotation.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0f - facing.toYRot()));
        poseStack.translate(0.0f, 0.0f, PICTURE_DEPTH - 0.5f);
        // Turns the picture over about z so the map, whose rows run downward in its 0 to 128
        // space, comes out upright.
        poseStack.mulPose(Axis.ZP.rotationDegrees(180.0f));
        // Maps 128 map pixels onto PICTURE_SIZE, about 0.0049 block per pixel.
        float scale = PICTURE_SIZE / 128.0f;
        poseStack.scale(scale, scale, scale);
        // Shifts by half the map so its centre lands on the frame's centre.
        poseStack.translate(-64.0f, -64.0f, 0.0f);
        Minecraft.getInstance().gameRenderer.getMapRenderer().render(poseStack, buffers, id, data, true, light);
        poseStack.popPose();
    }
}
