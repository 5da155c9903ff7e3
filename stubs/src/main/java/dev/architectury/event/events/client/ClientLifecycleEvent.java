package dev.architectury.event.events.client;

import dev.architectury.event.Event;

import net.minecraft.client.Minecraft;

/** Stand-in for Architectury's ClientLifecycleEvent: CLIENT_SETUP fires once every mod has registered. */
public interface ClientLifecycleEvent {
    Event<ClientState> CLIENT_SETUP = Event.of(ClientState.class);

    @FunctionalInterface
    interface ClientState {
        void stateChanged(Minecraft instance);
    }
}
