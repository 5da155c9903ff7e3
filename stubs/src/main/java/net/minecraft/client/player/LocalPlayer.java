package net.minecraft.client.player;

import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's LocalPlayer: the player at this client. */
public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(Level level) {
        super(level);
    }
}
