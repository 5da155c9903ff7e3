package net.minecraft.world.item;

/** Stand-in for Minecraft's DyeColor: the dye colours the stand-in has dyes for, with their text colours. */
public enum DyeColor {
    BLACK("black", 0x000000),
    RED("red", 0xFF0000);

    private final String name;
    private final int textColor;

    DyeColor(String name, int textColor) {
        this.name = name;
        this.textColor = textColor;
    }

    public String getName() {
        return name;
    }

    public int getTextColor() {
        return textColor;
    }

    public static DyeColor byName(String name, DyeColor fallback) {
        for (DyeColor color : values()) {
            if (color.name.equals(name)) return color;
        }
        return fallback;
    }
}
