package dev.architectury.platform;

/** Stand-in for Architectury's Mod: a loaded mod's metadata. */
public interface Mod {
    String getModId();

    String getName();

    String getVersion();
}
