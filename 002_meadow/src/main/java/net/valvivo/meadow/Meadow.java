package net.valvivo.meadow;

import dev.architectury.event.events.client.ClientLifecycleEvent;
import dev.architectury.registry.client.rendering.BlockEntityRendererRegistry;

import net.minecraft.resources.ResourceLocation;
import net.valvivo.foundation.overlay.BlockInfoOverlay;
import net.valvivo.meadow.client.gui.overlay.CheesePressInfoProvider;
import net.valvivo.meadow.client.renderer.block.CheesePressRenderer;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;
import net.valvivo.meadow.core.registry.ObjectRegistry;
import net.valvivo.meadow.core.registry.RecipeRegistry;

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
        RecipeRegistry.init();
    }

    /**
     * Runs once on the client of both loaders, after the common init.
     */
    public static void initClient() {
        // Renderers name registered block entity types, so they wait for the client setup.
        ClientLifecycleEvent.CLIENT_SETUP.register(minecraft -> {
            BlockEntityRendererRegistry.register(EntityTypeRegistry.CHEESE_FORM_BLOCK_ENTITY.get(), CheesePressRenderer::new);
            BlockInfoOverlay.register(new CheesePressInfoProvider());
        });
    }
}
