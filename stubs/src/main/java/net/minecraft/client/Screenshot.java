package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for Minecraft's Screenshot: reads back what the stand-in renderer drew, which is each
 * pixel's ray from the camera (70 degrees wide) to the first block within 48, in that block's map
 * colour (tops brighter than sides), or sky.
 */
public final class Screenshot {
    private static final int SKY = 0xFF78A7FF;

    private Screenshot() {
    }

    public static NativeImage takeScreenshot(RenderTarget target) {
        Minecraft minecraft = Minecraft.getInstance();
        Camera camera = minecraft.gameRenderer.getMainCamera();
        NativeImage image = new NativeImage(target.width, target.height, false);
        double tan = Math.tan(Math.toRadians(35));
        double yaw = Math.toRadians(-camera.getYRot());
        double pitch = Math.toRadians(camera.getXRot());
        Vec3 forward = new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
        Vec3 right = new Vec3(-Math.cos(yaw), 0, Math.sin(yaw));
        Vec3 up = right.cross(forward);
        for (int y = 0; y < target.height; y++) {
            for (int x = 0; x < target.width; x++) {
                double u = (2.0 * (x + 0.5) / target.width - 1) * tan * target.width / target.height;
                double v = (1 - 2.0 * (y + 0.5) / target.height) * tan;
                Vec3 ray = forward.add(right.scale(u)).add(up.scale(v)).normalize().scale(48);
                BlockHitResult hit = minecraft.level.clip(new ClipContext(camera.getPosition(), camera.getPosition().add(ray),
                        ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, minecraft.player));
                image.setPixelRGBA(x, y, hit.getType() == HitResult.Type.MISS ? abgr(SKY) : abgr(color(hit)));
            }
        }
        return image;
    }

    private static int color(BlockHitResult hit) {
        BlockPos pos = hit.getBlockPos();
        MapColor color = Minecraft.getInstance().level.getBlockState(pos).getMapColor(Minecraft.getInstance().level, pos);
        // Blocks with no map colour are drawn as stone.
        int rgb = color == MapColor.NONE ? MapColor.STONE.col : color.col;
        // Top faces keep full colour and other faces are scaled by 200/255, so a channel of 0xFF
        // becomes 200.
        int shade = hit.getDirection() == net.minecraft.core.Direction.UP ? 255 : 200;
        return 0xFF000000 | (rgb >> 16 & 0xFF) * shade / 255 << 16 | (rgb >> 8 & 0xFF) * shade / 255 << 8 | (rgb & 0xFF) * shade / 255;
    }

    private static int abgr(int argb) {
        return argb & 0xFF00FF00 | (argb & 0xFF) << 16 | argb >> 16 & 0xFF;
    }
}
