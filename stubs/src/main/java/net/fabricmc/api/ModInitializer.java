package net.fabricmc.api;

/** Stand-in for Fabric's ModInitializer: a fabric.mod.json "main" entrypoint. */
public interface ModInitializer {
    void onInitialize();
}
