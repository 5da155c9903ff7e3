package net.minecraft.client;

/** Stand-in for Minecraft's KeyboardHandler: the system clipboard, kept in the client here. */
public class KeyboardHandler {
    private String clipboard = "";

    public String getClipboard() {
        return clipboard;
    }

    public void setClipboard(String text) {
        clipboard = text;
    }
}
