package net.fabricmc.api;

/** Stand-in for Fabric's ClientModInitializer: a fabric.mod.json "client" entrypoint. */
public interface ClientModInitializer {
    void onInitializeClient();
}
