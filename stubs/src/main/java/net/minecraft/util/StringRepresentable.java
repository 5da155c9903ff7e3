package net.minecraft.util;

/** Stand-in for Minecraft's StringRepresentable: a value with the name it is saved under. */
public interface StringRepresentable {
    String getSerializedName();
}
