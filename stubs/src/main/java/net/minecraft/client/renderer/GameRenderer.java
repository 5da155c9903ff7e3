package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.gui.MapRenderer;

/** Stand-in for Minecraft's GameRenderer: the camera, the map renderer and what each frame leaves out. */
public class GameRenderer {
    private final Camera mainCamera = new Camera();
    public final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    private final MapRenderer mapRenderer = new MapRenderer();
    private boolean renderHand = true;
    private boolean renderBlockOutline = true;

    public Camera getMainCamera() {
        return mainCamera;
    }

    public MapRenderer getMapRenderer() {
        return mapRenderer;
    }

    public void setRenderHand(boolean renderHand) {
        this.renderHand = renderHand;
    }

    public boolean renderHand() {
        return renderHand;
    }

    /**
     * Nothing here reads the outline flag, while Minecraft's renderer checks it before drawing
     * block outlines.
     */
    public void setRenderBlockOutline(boolean renderBlockOutline) {
        this.renderBlockOutline = renderBlockOutline;
    }
}
