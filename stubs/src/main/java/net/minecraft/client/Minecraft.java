package net.minecraft.client;

import java.io.File;
import java.util.function.Function;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.HitResult;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.GuiSpriteManager;
import net.minecraft.server.packs.resources.ResourceManager;

import standin.Loader;
import standin.Resources;

/** Stand-in for Minecraft's Minecraft: the client, with its font, player, screen and resources. */
public class Minecraft {
    /** The GUI-scaled window: 854x480 at GUI scale 2. */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public HitResult hitResult;
    public final GameRenderer gameRenderer = new GameRenderer();
    public final Gui gui = new Gui();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    public final File gameDirectory = Loader.GAME_DIR.toFile();
    /**
     * A fixed 128 by 72 target here, not the size of a window.
     */
    private final RenderTarget mainRenderTarget = new RenderTarget(128, 72);
    private final GuiSpriteManager guiSprites = new GuiSpriteManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final ModelManager modelManager = new ModelManager();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * A null screen just closes here; Minecraft's own may open the title or death screen instead.
     */
    public void setScreen(Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        if (next != null) next.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public ResourceManager getResourceManager() {
        return Resources.ASSETS;
    }

    public RenderTarget getMainRenderTarget() {
        return mainRenderTarget;
    }

    /** Runs the task on the client thread, which is this thread here. */
    public void execute(Runnable task) {
        task.run();
    }

    public BlockRenderDispatcher getBlockRenderer() {
        return blockRenderer;
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    /** An atlas's sprites by name; each name is its own sprite here. */
    public Function<ResourceLocation, TextureAtlasSprite> getTextureAtlas(ResourceLocation atlas) {
        return name -> new TextureAtlasSprite(new SpriteContents(name));
    }

    public GuiSpriteManager getGuiSprites() {
        return guiSprites;
    }
}
