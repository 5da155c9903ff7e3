package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

import standin.Events;

/** Stand-in for Minecraft's ChatComponent: chat messages; the host prints them. */
public class ChatComponent {
    public void addMessage(Component message) {
        Events.record("[client] chat " + message.getString());
    }
}
