package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;

/** Stand-in for Minecraft's Gui: the in-game HUD; here its chat. */
public class Gui {
    private final ChatComponent chat = new ChatComponent();

    public ChatComponent getChat() {
        return chat;
    }
}
