package net.neoforged.api.distmarker;

/** Stand-in for NeoForge's Dist: the physical side a class is meant for. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
