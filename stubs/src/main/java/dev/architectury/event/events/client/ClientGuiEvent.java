package dev.architectury.event.events.client;

import dev.architectury.event.Event;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;

/** Stand-in for Architectury's ClientGuiEvent: fired while the in-game HUD is drawn. */
public interface ClientGuiEvent {
    Event<RenderHud> RENDER_HUD = Event.of(RenderHud.class);

    @FunctionalInterface
    interface RenderHud {
        void renderHud(GuiGraphics graphics, DeltaTracker deltaTracker);
    }
}
