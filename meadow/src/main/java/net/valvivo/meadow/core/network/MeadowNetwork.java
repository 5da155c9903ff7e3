/*
 * Registers meadow's packet receivers. init adds the server-side handlers for photo data and
 * doormat text, and initClient adds the client-side handler for photo requests. Each handler
 * queues its work onto the game thread through context.queue. It then looks up the block entity at
 * the packet's position in the receiving player's level. When the expected type is not there, the
 * packet is dropped.
 */
package net.valvivo.meadow.core.network;

import dev.architectury.networking.NetworkManager;

import net.minecraft.server.level.ServerPlayer;
import net.valvivo.meadow.client.photo.PhotoCapture;
import net.valvivo.meadow.core.block.entity.CameraBlockEntity;
import net.valvivo.meadow.core.network.packet.PhotoDataPacket;
import net.valvivo.meadow.core.network.packet.PhotoRequestPacket;
import net.valvivo.meadow.core.network.packet.SetDoormatTextPacket;
import net.valvivo.meadow.core.block.entity.DoormatBlockEntity;

/**
 * meadow's payloads: what the server receives is registered in the common init, what the client
 * receives in the client init.
 */
public final class MeadowNetwork {
    private MeadowNetwork() {
    }

    public static void init() {
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, PhotoDataPacket.TYPE, PhotoDataPacket.CODEC, (packet, context) -> context.queue(() -> {
            // The pattern match also guarantees that acceptPhoto receives a ServerPlayer.
            if (context.getPlayer() instanceof ServerPlayer player && player.level().getBlockEntity(packet.pos()) instanceof CameraBlockEntity camera) {
                camera.acceptPhoto(player, packet.colors());
            }
        }));
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, SetDoormatTextPacket.TYPE, SetDoormatTextPacket.CODEC, (packet, context) -> context.queue(() -> {
            // Checks only the block entity type at the position before the lines are applied.
            if (context.getPlayer().level().getBlockEntity(packet.pos()) instanceof DoormatBlockEntity doormat) {
                doormat.setLines(packet.lines());
            }
        }));
    }

    public static void initClient() {
        // Hands the requested camera position to PhotoCapture on the client thread.
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, PhotoRequestPacket.TYPE, PhotoRequestPacket.CODEC,
                (packet, context) -> context.queue(() -> PhotoCapture.request(packet.pos())));
    }
}
