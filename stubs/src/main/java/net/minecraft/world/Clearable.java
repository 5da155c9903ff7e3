package net.minecraft.world;

/** Stand-in for Minecraft's Clearable: something whose contents can be emptied. */
public interface Clearable {
    void clearContent();
}
