package net.valvivo.meadow.client.photo;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.valvivo.meadow.platform.PlatformHelper;

/**
 * The camera's flash: a warm, whole-screen white overlay that fades out over
 * {@value FADE_TICKS} ticks — one per shutter, another from every nearby camera that fires
 * while the local player has it in view.
 *
 * <p>The fade is time-based rather than frame-based, so it looks the same at any framerate.
 * A new flash simply takes over, re-timing the current pulse.
 */
public final class CameraFlash {
    /** Multiplier applied to the configured {@code cameraFlashRange}. */
    private static final double REACH = 1.5;
    /**
     * The pulse lasts 30 game ticks, a second and a half at the normal 20 ticks a second.
     */
    private static final float FADE_TICKS = 30.0f;

    /** The pulse's start tick — a long way in the past until the first flash, so no pulse
     * shows before then without special cases. */
    private static long flashedAt = Long.MIN_VALUE / 2;
    private static float strength;

    private CameraFlash() {
    }

    /** Starts a flash at the given strength, with no distance, facing or line-of-sight checks. */
    public static void flash(float strength) {
        var level = Minecraft.getInstance().level;
        if (level == null) return;
        // Level game time, so render can measure the fade in whole ticks plus the partial tick.
        flashedAt = level.getGameTime();
        CameraFlash.strength = Mth.clamp(strength, 0.0f, 1.0f);
    }

    /**
     * A camera snapped at {@code lens}, facing {@code facing}. The local player is flashed only
     * if they are within range, in front of the lens, looking towards it, and nothing blocks the
     * line of sight.
     */
    public static void onFlash(Level level, Vec3 lens, Direction facing) {
        var player = Minecraft.getInstance().player;
        if (player == null || player.level() != level) return;

        double range = PlatformHelper.getCameraFlashRange() * REACH;
        var eye = player.getEyePosition();
        var toPlayer = eye.subtract(lens);
        double distance = toPlayer.length();
        // Out of range, or too close to get a direction from.
        if (distance > range || distance < 0.001) return;

        var direction = toPlayer.scale(1 / distance);
        // Only the front: a lens can't flash what's behind it. Dotted against the horizontal
        // facing, so the lens pitch plays no part.
        if (direction.dot(new Vec3(facing.getStepX(), 0, facing.getStepZ())) < 0.3) return;

        // The player has to be looking roughly towards the lens.
        var look = player.getViewVector(1.0f);
        // Negated because direction points from lens to eye while look points away from the eye.
        // It is 1 when staring straight at the lens; 0.5 allows about 60 degrees.
        double along = -look.dot(direction);
        if (along < 0.5) return;

        // And nothing solid between — light doesn't pass walls.
        if (level.clip(new ClipContext(lens, eye, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player))
                .getType() != HitResult.Type.MISS) return;

        // Close range and a straight look: the full whiteout. At the edge of every limit: a
        // faint bleed, never below 0.35.
        float amount = (float) (0.35 + 0.65 * along * (1.0 - distance / range));
        flash(amount);
    }

    public static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        var minecraft = Minecraft.getInstance();
        if (minecraft.level == null) return;

        float alpha;
        if (PhotoCapture.isCapturing()) {
            // Held fully white while a photo is being captured.
            alpha = 1.0f;
        } else {
            float ticks = minecraft.level.getGameTime() - flashedAt
                    + deltaTracker.getGameTimeDeltaPartialTick(false);
            // Starting at Long.MIN_VALUE / 2 keeps the subtraction from overflowing, so an
            // unflashed state gives a huge positive count and draws nothing. For example, 15 ticks
            // after a flash plus 0.5 partial tick gives 15.5, so fade is about 0.48 and alpha is
            // strength * 0.23.
            if (ticks < 0 || ticks > FADE_TICKS) return;
            /* Quadratic out — dead white, then a long slide back to the world. */
            float fade = 1.0f - ticks / FADE_TICKS;
            alpha = strength * fade * fade;
        }

        // Slightly warmer than pure white.
        int a = Mth.clamp(Math.round(alpha * 255.0f), 0, 255);
        graphics.fill(0, 0, graphics.guiWidth(), graphics.guiHeight(), a << 24 | 0xFF_FD_F4);
    }
}
