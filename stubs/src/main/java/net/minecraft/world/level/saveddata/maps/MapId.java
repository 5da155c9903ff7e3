package net.minecraft.world.level.saveddata.maps;

/** Stand-in for Minecraft's MapId: the number of a map. */
public record MapId(int id) {
}
