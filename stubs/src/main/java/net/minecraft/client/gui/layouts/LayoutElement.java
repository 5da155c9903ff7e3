package net.minecraft.client.gui.layouts;

/** Stand-in for Minecraft's LayoutElement: something placed at x, y. */
public interface LayoutElement {
    void setX(int x);

    void setY(int y);
}
