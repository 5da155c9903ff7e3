package net.minecraft.world.entity.player;

/** Stand-in for Minecraft's Abilities: instabuild is creative mode's free building. */
public class Abilities {
    public boolean instabuild;
}
