package net.fabricmc.fabric.api.client.rendering.v1;

import dev.architectury.event.Event;

/** Stand-in for Fabric API's WorldRenderEvents: END fires once a frame, after the level is drawn. */
public final class WorldRenderEvents {
    public static final Event<End> END = Event.of(End.class);

    private WorldRenderEvents() {
    }

    @FunctionalInterface
    public interface End {
        void onEnd(WorldRenderContext context);
    }

    /** Stand-in for Fabric API's WorldRenderContext; the listeners here ask nothing of it. */
    public interface WorldRenderContext {
    }
}
