package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

import standin.Game;

/** Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection; packets reach the client at once. */
public class ServerGamePacketListenerImpl {
    @SuppressWarnings("unchecked")
    public void send(Packet<?> packet) {
        ((Packet<ClientGamePacketListener>) packet).handle(Game.clientListener());
    }
}
