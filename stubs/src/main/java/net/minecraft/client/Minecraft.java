package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.GuiSpriteManager;
import net.minecraft.server.packs.resources.ResourceManager;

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
    private final GuiSpriteManager guiSprites = new GuiSpriteManager();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        if (next != null) next.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public ResourceManager getResourceManager() {
        return Resources.ASSETS;
    }

    public GuiSpriteManager getGuiSprites() {
        return guiSprites;
    }
}
