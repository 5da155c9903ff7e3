package net.valvivo.meadow;

import net.minecraft.resources.ResourceLocation;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;
import net.valvivo.meadow.core.registry.ObjectRegistry;

/**
 * Common entry point of meadow, shared by the Fabric and NeoForge starts.
 */
public final class Meadow {
    public static final String MOD_ID = "meadow";

    private Meadow() {
    }

    /**
     * A location in meadow's namespace, meadow:path.
     */
    public static ResourceLocation identifier(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    /**
     * Runs once on both loaders while mods initialize. Blocks register before the block entity
     * types that name them.
     */
    public static void init() {
        ObjectRegistry.init();
        EntityTypeRegistry.init();
    }

    /**
     * Runs once on the client of both loaders, after the common init.
     */
    public static void initClient() {
    }
}
