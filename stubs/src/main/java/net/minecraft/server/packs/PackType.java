package net.minecraft.server.packs;

/** Stand-in for Minecraft's PackType: client resources or server data. */
public enum PackType {
    CLIENT_RESOURCES,
    SERVER_DATA
}
