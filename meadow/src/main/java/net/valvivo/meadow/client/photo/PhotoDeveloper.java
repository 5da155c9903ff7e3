package net.valvivo.meadow.client.photo;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.logging.LogUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.level.material.MapColor;
import net.valvivo.meadow.core.block.entity.CameraBlockEntity;

import org.slf4j.Logger;

/**
 * Turns a screenshot into a photo: map-colour ids for a 128x128 map, dithered onto the greyish
 * map colours, and a toned full-size copy saved as a screenshot.
 */
public final class PhotoDeveloper {
    private static final Logger LOGGER = LogUtils.getLogger();
    /** A map's side — the same 128x128 bytes a held map draws from. */
    private static final int SIZE = CameraBlockEntity.PHOTO_SIZE;
    /** The paper margin left around the developed image on the map. */
    private static final int BORDER = 5;
    /** Samples per axis, so 16 samples a pixel. */
    private static final int SAMPLES = 4;
    /** Old photo paper tone. */
    private static final float[] PAPER = {0xEC, 0xE2, 0xCC};

    /**
     * The map colours the photo can develop into, with their packed ids at the same index in
     * {@link #PALETTE_IDS}. Filled once by {@link #palette}.
     */
    private static final List<float[]> PALETTE = new ArrayList<>();
    /**
     * Matched to PALETTE by index; both lists are only ever appended together.
     */
    private static final List<Byte> PALETTE_IDS = new ArrayList<>();

    private PhotoDeveloper() {
    }

    /**
     * Develops {@code shot} down to map-colour ids. The screenshot is cropped to its centre
     * square, supersampled, toned and dithered onto the palette inside a paper border. The
     * image is not closed.
     */
    public static byte[] develop(NativeImage shot) {
        // The palette is built on the first call; later calls return at once.
        palette();

        // 128 - 2 * 5 = 118 developed pixels a side.
        int inner = SIZE - 2 * BORDER;
        int side = Math.min(shot.getWidth(), shot.getHeight());
        // Centre-square crop: a 1920x1080 shot gives side 1080, left 420, top 0.
        int left = (shot.getWidth() - side) / 2;
        int top = (shot.getHeight() - side) / 2;

        var noise = new Random();
        var pixels = new float[inner * inner * 3];
        for (int y = 0; y < inner; y++) {
            for (int x = 0; x < inner; x++) {
                float r = 0, g = 0, b = 0;
                for (int sy = 0; sy < SAMPLES; sy++) {
                    for (int sx = 0; sx < SAMPLES; sx++) {
                        // Sub-sample offsets are 0.125, 0.375, 0.625 and 0.875 of an output pixel,
                        // scaled by side / inner. With side 1080, x 0 and sx 0 read column left +
                        // 1.
                        int px = left + (int) ((x + (sx + 0.5f) / SAMPLES) * side / inner);
                        int py = top + (int) ((y + (sy + 0.5f) / SAMPLES) * side / inner);

                        // Clamped so float rounding can never read past the last row or column.
                        int abgr = shot.getPixelRGBA(Math.min(px, shot.getWidth() - 1), Math.min(py, shot.getHeight() - 1));
                        // Packed ABGR: red is the low byte.
                        r += abgr & 0xFF;
                        g += abgr >> 8 & 0xFF;
                        b += abgr >> 16 & 0xFF;
                    }
                }
                float count = SAMPLES * SAMPLES;
                float nx = (x + 0.5f) / inner;
                float ny = (y + 0.5f) / inner;
                float[] toned = tone(r / count, g / count, b / count, nx, ny, noise);
                System.arraycopy(toned, 0, pixels, (x + y * inner) * 3, 3);
            }
        }

        var colors = new byte[SIZE * SIZE];
        // Only the pixels inside the border are overwritten below, so the margin keeps this paper
        // colour.
        byte paper = nearest(PAPER[0], PAPER[1], PAPER[2]);
        Arrays.fill(colors, paper);

        // Floyd–Steinberg dithering onto the palette.
        for (int y = 0; y < inner; y++) {
            for (int x = 0; x < inner; x++) {
                // Raster order. Error only goes right and to the next row, so pixels already
                // quantised are never changed. The weights 7, 3, 5 and 1 sixteenths sum to 1.
                int i = (x + y * inner) * 3;
                float r = pixels[i], g = pixels[i + 1], b = pixels[i + 2];
                int c = nearestIndex(r, g, b);
                float[] match = PALETTE.get(c);
                // Offset by BORDER on both axes into the 128-wide map.
                colors[x + BORDER + (y + BORDER) * SIZE] = PALETTE_IDS.get(c);
                spread(pixels, inner, x + 1, y, r - match[0], g - match[1], b - match[2], 7 / 16f);
                spread(pixels, inner, x - 1, y + 1, r - match[0], g - match[1], b - match[2], 3 / 16f);
                spread(pixels, inner, x, y + 1, r - match[0], g - match[1], b - match[2], 5 / 16f);
                spread(pixels, inner, x + 1, y + 1, r - match[0], g - match[1], b - match[2], 1 / 16f);
            }
        }

        return colors;
    }

    /**
     * Tones {@code shot} and writes it to the screenshots folder as a full-size PNG on the IO
     * pool, then announces it in chat. Consumes (closes) {@code shot}.
     */
    public static void save(NativeImage shot, File gameDirectory) {
        // This runs off the client thread. The finally block closes shot whether or not the write
        // succeeds.
        Util.ioPool().execute(() -> {
            try {
                var noise = new Random();
                int width = shot.getWidth();
                int height = shot.getHeight();
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int abgr = shot.getPixelRGBA(x, y);
                        float[] toned = tone(abgr & 0xFF, abgr >> 8 & 0xFF, abgr >> 16 & 0xFF,
                                (x + 0.5f) / width, (y + 0.5f) / height, noise);
                        // NativeImage pixels are packed ABGR.
                        shot.setPixelRGBA(x, y, 0xFF_00_00_00
                                | channel(toned[2]) << 16 | channel(toned[1]) << 8 | channel(toned[0]));
                    }
                }

                File file = file(new File(gameDirectory, "screenshots"));
                shot.writeToFile(file);

                // Announced the same way as a screenshot.
                Component link = Component.literal(file.getName())
                        .withStyle(ChatFormatting.UNDERLINE)
                        .withStyle(style -> style.withClickEvent(new ClickEvent(
                                ClickEvent.Action.OPEN_FILE, file.getAbsolutePath())));
                // Chat is posted back on the client thread.
                Minecraft.getInstance().execute(() -> Minecraft.getInstance().gui.getChat()
                        .addMessage(Component.translatable("screenshot.success", link)));
            } catch (IOException exception) {
                LOGGER.warn("Couldn't save photo", exception);
            } finally {
                shot.close();
            }
        });
    }

    /**
     * Turns a colour into a warm, faded monochrome tone: contrast, vignette by position
     * ({@code u}, {@code v} in 0..1), grain, and a faint tint towards the paper.
     */
    private static float[] tone(float r, float g, float b, float u, float v, Random noise) {
        // Luma weights give 0..1. Contrast 1.15 around 0.5 turns 0.2 into 0.155.
        float luminance = (0.299f * r + 0.587f * g + 0.114f * b) / 255.0f;
        luminance = Mth.clamp((luminance - 0.5f) * 1.15f + 0.5f, 0.0f, 1.0f);

        // Edges fall off, the centre is left alone.
        float dx = u - 0.5f, dy = v - 0.5f;
        // The centre stays 1.0. A corner (dx = dy = 0.5) drops to 1 - 0.55 * 0.5 * 2 = 0.45.
        float vignette = 1.0f - 0.55f * (dx * dx + dy * dy) * 2.0f;
        // Grain adds at most ±0.03 a pixel.
        luminance = luminance * vignette + (noise.nextFloat() - 0.5f) * 0.06f;
        luminance = Mth.clamp(luminance, 0.0f, 1.0f);

        // A faint pull towards the paper colour.
        float tint = 0.1f;
        // 90% tone and 10% paper. Red is lifted and blue cut for warmth. At luminance 0.5, red is
        // 0.9 * 147.9 + 0.1 * 236 ≈ 156.7.
        r = Mth.lerp(tint, 255.0f * Math.min(1.0f, luminance * 1.08f + 0.04f), PAPER[0]);
        g = Mth.lerp(tint, 255.0f * Math.min(1.0f, luminance * 0.94f + 0.02f), PAPER[1]);
        b = Mth.lerp(tint, 255.0f * Math.max(0.0f, luminance * 0.74f - 0.01f), PAPER[2]);
        return new float[]{r, g, b};
    }

    private static int channel(float value) {
        return Mth.clamp(Math.round(value), 0, 255);
    }

    private static void spread(float[] pixels, int size, int x, int y, float dr, float dg, float db, float weight) {
        if (x < 0 || y < 0 || x >= size || y >= size) return;
        int i = (x + y * size) * 3;
        pixels[i] += dr * weight;
        pixels[i + 1] += dg * weight;
        pixels[i + 2] += db * weight;
    }

    /** The packed id of the nearest palette colour. */
    private static byte nearest(float r, float g, float b) {
        return PALETTE_IDS.get(nearestIndex(r, g, b));
    }

    /** Index of the nearest palette colour by perceptually weighted distance. */
    private static int nearestIndex(float r, float g, float b) {
        int best = 0;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < PALETTE.size(); i++) {
            var color = PALETTE.get(i);
            float dr = r - color[0], dg = g - color[1], db = b - color[2];
            // On equal distances the earlier palette entry wins.
            float distance = dr * dr * 0.3f + dg * dg * 0.59f + db * db * 0.11f;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    /**
     * Builds the palette once from every map colour and brightness, keeping only the warm-leaning,
     * low-saturation tones.
     */
    private static synchronized void palette() {
        if (!PALETTE.isEmpty()) return;
        for (int id = 1; id < 64; id++) {
            var color = MapColor.byId(id);
            // This skips unused ids, NONE, and ids that byId resolves to a different colour.
            if (color == null || color == MapColor.NONE || color.id != id) continue;
            for (var brightness : MapColor.Brightness.values()) {
                // Each channel is scaled by the brightness modifier: channel 200 at modifier 220
                // gives 172.
                int r = (color.col >> 16 & 0xFF) * brightness.modifier / 255;
                int g = (color.col >> 8 & 0xFF) * brightness.modifier / 255;
                int b = (color.col & 0xFF) * brightness.modifier / 255;
                int spread = Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b));
                // Red at least about green, green at least about blue, and little saturation.
                if (r + 6 >= g && g + 6 >= b && spread <= 70) {
                    PALETTE.add(new float[]{r, g, b});
                    PALETTE_IDS.add(color.getPackedId(brightness));
                }
            }
        }
    }

    /**
     * A dated file name in {@code directory}, numbered if it is already taken. The file is created
     * here, so two saves running at once never pick the same name.
     */
    private static File file(File directory) throws IOException {
        directory.mkdirs();
        // Names have one-second resolution. A second photo in the same second gets _1, then _2,
        // and so on.
        String name = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date()) + "_photo";
        File file = new File(directory, name + ".png");
        for (int i = 1; !file.createNewFile(); i++) {
            file = new File(directory, name + "_" + i + ".png");
        }
        return file;
    }
}
