package dev.architectury.networking;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import standin.Game;

/**
 * Stand-in for Architectury's NetworkManager: payloads with a receiver per direction. Sending
 * encodes the payload to bytes and decodes it on the other side, in the same JVM.
 */
public final class NetworkManager {
    private static final Map<String, Receiver<?>> RECEIVERS = new HashMap<>();

    private NetworkManager() {
    }

    public enum Side {
        S2C,
        C2S
    }

    public interface PacketContext {
        Player getPlayer();

        void queue(Runnable task);
    }

    @FunctionalInterface
    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    private record Receiver<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, NetworkReceiver<T> receiver) {
        void deliver(CustomPacketPayload payload, Player player) {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
            @SuppressWarnings("unchecked")
            T sent = (T) payload;
            codec.encode(buffer, sent);
            receiver.receive(codec.decode(buffer), new PacketContext() {
                @Override
                public Player getPlayer() {
                    return player;
                }

                @Override
                public void queue(Runnable task) {
                    // Runs the task at once on the calling thread; Architectury queues it onto the
                    // game thread.
                    task.run();
                }
            });
        }
    }

    public static <T extends CustomPacketPayload> void registerReceiver(Side side, CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, NetworkReceiver<T> receiver) {
        RECEIVERS.put(side + " " + type.id(), new Receiver<>(codec, receiver));
    }

    private static void send(Side side, CustomPacketPayload payload, Player receivingPlayer) {
        Receiver<?> receiver = RECEIVERS.get(side + " " + payload.type().id());
        if (receiver == null) throw new IllegalStateException("No " + side + " receiver for " + payload.type().id());
        receiver.deliver(payload, receivingPlayer);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // The player argument is ignored: the payload goes to the client's own player in this JVM,
        // where Architectury sends it to that player's connection.
        send(Side.S2C, payload, Minecraft.getInstance().player);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        send(Side.C2S, payload, Game.player());
    }
}
