package net.minecraft.network.chat;

/** Stand-in for Minecraft's ClickEvent: what clicking a piece of text does. */
public record ClickEvent(Action action, String value) {
    public Action getAction() {
        return action;
    }

    public String getValue() {
        return value;
    }

    public enum Action {
        OPEN_URL,
        OPEN_FILE
    }
}
