package net.minecraft.util;

/** Stand-in for Minecraft's Mth: the math helpers the mods use. */
public final class Mth {
    public static final float PI = (float) Math.PI;
    public static final float TWO_PI = PI * 2;

    private Mth() {
    }

    /**
     * Exact here; Minecraft looks sine and cosine up in a table, so values differ slightly.
     */
    public static float sin(float value) {
        return (float) Math.sin(value);
    }

    public static float cos(float value) {
        return (float) Math.cos(value);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static int lerpInt(float delta, int start, int end) {
        return start + (int) Math.floor(delta * (end - start));
    }

    public static double lerp(double delta, double start, double end) {
        return start + delta * (end - start);
    }
}
