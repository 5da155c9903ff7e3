package net.minecraft.network.protocol.game;

/** Stand-in for Minecraft's ClientGamePacketListener: the client's handler of game packets. */
public interface ClientGamePacketListener {
    void handleBlockEntityData(ClientboundBlockEntityDataPacket packet);
}
