package net.minecraft.nbt;

import java.util.Arrays;

/** Stand-in for Minecraft's primitive NBT tags (byte, int, long, string, arrays) in one class. */
record ValueTag(byte id, Object value) implements Tag {
    @Override
    public byte getId() {
        return id;
    }

    @Override
    public Tag copy() {
        return this;
    }

    @Override
    public String toString() {
        return switch (value) {
            case String text -> "\"" + text + "\"";
            case Byte b -> b + "b";
            case Long l -> l + "L";
            case byte[] bytes -> "[B;" + bytes.length + " bytes]";
            case int[] ints -> Arrays.toString(ints);
            default -> String.valueOf(value);
        };
    }
}
