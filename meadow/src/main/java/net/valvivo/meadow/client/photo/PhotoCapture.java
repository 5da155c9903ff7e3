package net.valvivo.meadow.client.photo;

import dev.architectury.networking.NetworkManager;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import net.valvivo.meadow.core.block.CameraBlock;
import net.valvivo.meadow.core.network.packet.PhotoDataPacket;

import org.jetbrains.annotations.Nullable;

/**
 * The photographer's side of taking a photo.
 *
 * <p>On request the hand and block outline are hidden and the view is taken from just in front
 * of the camera's lens. After a few frames the screen is captured, developed into map colours
 * and sent to the server, and a full-size copy is saved as a screenshot.
 */
public final class PhotoCapture {
    /** Frames rendered after the request before the screenshot is taken. */
    private static final int WARMUP_FRAMES = 4;
    /** A pending shot older than this may be replaced by a new request. */
    private static final long STALE_MILLIS = 2000L;
    /** How far in front of the lens the capture eye sits. */
    private static final double EYE_OFFSET = 0.35;

    /** The camera whose shot is being captured, and the view it is taken from. */
    @Nullable private static BlockPos pending;
    private static Vec3 eye = Vec3.ZERO;
    private static float yaw;
    private static int frames;
    private static long requestedAt;

    private PhotoCapture() {
    }

    /** Starts capturing a photo from the camera at {@code pos}. */
    public static void request(BlockPos pos) {
        var minecraft = Minecraft.getInstance();
        // While a shot is pending, new requests are ignored. After 2 s a stuck shot can be
        // replaced, so a capture that never finishes cannot block the camera for good.
        if (minecraft.level == null || pending != null && Util.getMillis() - requestedAt < STALE_MILLIS) return;

        var state = minecraft.level.getBlockState(pos);
        if (!(state.getBlock() instanceof CameraBlock)) return;

        var facing = state.getValue(CameraBlock.FACING);
        // The eye sits 0.35 blocks past the lens along the horizontal facing only. Facing north
        // (step z = -1), for example, moves it 0.35 towards negative z.
        eye = CameraBlock.lens(pos, facing).add(facing.getStepX() * EYE_OFFSET, 0, facing.getStepZ() * EYE_OFFSET);
        yaw = facing.toYRot();

        /* Always the first frame taken from here — an overlapping request must not keep
         * counting the earlier shot's frames toward its own. */
        frames = 0;
        requestedAt = Util.getMillis();
        pending = pos;
        minecraft.gameRenderer.setRenderHand(false);
        minecraft.gameRenderer.setRenderBlockOutline(false);
        // The photographer's own shutter flash.
        CameraFlash.flash(1.0f);
    }

    public static boolean isCapturing() {
        return pending != null;
    }

    /** The capture eye position, just in front of the camera's lens. */
    public static Vec3 eye() {
        return eye;
    }

    public static float yaw() {
        return yaw;
    }

    /** Called once per level frame: after the warmup frames, read the screen back, send and
     * save the photo, and put the hand and block outline back. */
    public static void afterLevel() {
        if (pending == null) return;
        // Pre-incremented, so calls 1 to 3 return and the screen is read on the fourth level frame
        // after the request.
        if (++frames < WARMUP_FRAMES) return;

        var minecraft = Minecraft.getInstance();
        var pos = pending;
        // Cleared and restored before reading the screen, so an exception from the capture below
        // cannot leave the hand hidden or the capture stuck.
        pending = null;
        minecraft.gameRenderer.setRenderHand(true);
        minecraft.gameRenderer.setRenderBlockOutline(true);

        var shot = Screenshot.takeScreenshot(minecraft.getMainRenderTarget());
        // develop leaves the image open. It has to run before save, which closes it on another
        // thread.
        NetworkManager.sendToServer(new PhotoDataPacket(pos, PhotoDeveloper.develop(shot)));

        /* Also kept as a full-size screenshot; save closes the image. */
        PhotoDeveloper.save(shot, minecraft.gameDirectory);
    }
}
