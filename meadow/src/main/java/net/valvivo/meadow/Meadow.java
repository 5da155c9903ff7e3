/*
 * Sets up meadow's shared content at mod start and its client presentation afterwards. init fills
 * the registries, starts networking and adds the cooking liquid loader. initClient hooks the
 * camera flash into the HUD and waits for client setup to bind block entity renderers and info
 * overlay providers. Client setup also fills two static hooks, on DoormatBlock and
 * FonduePotBlockEntity, which common classes call without naming client classes.
 */
package net.valvivo.meadow;

import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.event.events.client.ClientLifecycleEvent;
import dev.architectury.registry.ReloadListenerRegistry;
import dev.architectury.registry.client.rendering.BlockEntityRendererRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.valvivo.foundation.overlay.BlockInfoOverlay;
import net.valvivo.meadow.client.gui.DoormatEditScreen;
import net.valvivo.meadow.client.gui.overlay.CameraInfoProvider;
import net.valvivo.meadow.client.gui.overlay.CheesePressInfoProvider;
import net.valvivo.meadow.client.gui.overlay.CheeseRackInfoProvider;
import net.valvivo.meadow.client.gui.overlay.MilkCanInfoProvider;
import net.valvivo.meadow.client.gui.overlay.CookingPotInfoProvider;
import net.valvivo.meadow.client.gui.overlay.FonduePotInfoProvider;
import net.valvivo.meadow.client.photo.CameraFlash;
import net.valvivo.meadow.client.renderer.block.CheesePressRenderer;
import net.valvivo.meadow.client.renderer.block.CookingPotRenderer;
import net.valvivo.meadow.client.renderer.block.DoormatRenderer;
import net.valvivo.meadow.client.renderer.block.FonduePotRenderer;
import net.valvivo.meadow.client.renderer.block.TextureColors;
import net.valvivo.meadow.client.renderer.block.WoodcutterRenderer;
import net.valvivo.meadow.core.block.DoormatBlock;
import net.valvivo.meadow.core.block.entity.FonduePotBlockEntity;
import net.valvivo.meadow.core.cooking.CookingLiquids;
import net.valvivo.meadow.client.renderer.block.PhotoFrameRenderer;
import net.valvivo.meadow.core.network.MeadowNetwork;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;
import net.valvivo.meadow.core.registry.ObjectRegistry;
import net.valvivo.meadow.core.registry.RecipeRegistry;
import net.valvivo.meadow.core.registry.SoundEventRegistry;

/**
 * Common entry point of meadow, shared by the Fabric and NeoForge starts.
 */
public final class Meadow {
    /**
     * The namespace used by identifier, so identifier("block/milk") gives meadow:block/milk.
     */
    public static final String MOD_ID = "meadow";

    /**
     * Private so the holder of static entry points is never instantiated.
     */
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
        SoundEventRegistry.init();
        MeadowNetwork.init();
        // As a SERVER_DATA listener, CookingLiquids reads from data packs and reloads each time
        // the server's data is reloaded.
        ReloadListenerRegistry.register(PackType.SERVER_DATA, CookingLiquids.INSTANCE);
    }

    /**
     * Runs once on the client of both loaders, after the common init.
     */
    public static void initClient() {
        // Pairs with the MeadowNetwork.init call made during common init.
        MeadowNetwork.initClient();
        // CameraFlash.render runs on every HUD render, so an active flash draws over the HUD frame
        // by frame.
        ClientGuiEvent.RENDER_HUD.register(CameraFlash::render);
        // Renderers name registered block entity types, so they wait for the client setup.
        ClientLifecycleEvent.CLIENT_SETUP.register(minecraft -> {
            // Each get() resolves a block entity type from its registry supplier, which is why
            // these calls sit inside the setup callback.
            BlockEntityRendererRegistry.register(EntityTypeRegistry.CHEESE_FORM_BLOCK_ENTITY.get(), CheesePressRenderer::new);
            BlockEntityRendererRegistry.register(EntityTypeRegistry.PHOTO_FRAME_BLOCK_ENTITY.get(), PhotoFrameRenderer::new);
            // Overlay providers are registered on the shared BlockInfoOverlay alongside the
            // renderers, one instance per provider class.
            BlockInfoOverlay.register(new CheesePressInfoProvider());
            BlockEntityRendererRegistry.register(EntityTypeRegistry.COOKING_CAULDRON.get(), CookingPotRenderer::new);
            BlockInfoOverlay.register(new CameraInfoProvider());
            BlockEntityRendererRegistry.register(EntityTypeRegistry.FONDUE_POT_BLOCK_ENTITY.get(), FonduePotRenderer::new);
            BlockInfoOverlay.register(new CookingPotInfoProvider());
            BlockEntityRendererRegistry.register(EntityTypeRegistry.WOODCUTTER_BLOCK_ENTITY.get(), WoodcutterRenderer::new);
            BlockInfoOverlay.register(new FonduePotInfoProvider());
            BlockInfoOverlay.register(new CheeseRackInfoProvider());
            BlockInfoOverlay.register(new MilkCanInfoProvider());
            BlockEntityRendererRegistry.register(EntityTypeRegistry.DOORMAT_BLOCK_ENTITY.get(), DoormatRenderer::new);
            // Lets the common DoormatBlock open the client-only DoormatEditScreen through a static
            // field, using the Minecraft instance handed to this setup callback.
            DoormatBlock.editor = doormat -> minecraft.setScreen(new DoormatEditScreen(doormat));
            // Splashes take the colour of the cheese in the pot.
            FonduePotBlockEntity.colorProvider = pot -> TextureColors.blend(pot.getPortions(), pot.getMelting(), pot.meltProgress(0.0F));
        });
    }
}
