package net.minecraft.world.item;

/** Stand-in for Minecraft's ItemDisplayContext: how an item is shown. */
public enum ItemDisplayContext {
    NONE,
    FIXED,
    GROUND,
    FIRST_PERSON_LEFT_HAND,
    FIRST_PERSON_RIGHT_HAND
}
