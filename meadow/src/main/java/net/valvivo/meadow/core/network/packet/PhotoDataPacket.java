/*
 * Carries a camera position and an array of colour bytes from the client to the server. The
 * payload is identified by the photo_data TYPE.
 */
package net.valvivo.meadow.core.network.packet;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.valvivo.meadow.Meadow;

/**
 * Client to server: the developed photo, 128x128 map colour ids, for the camera at this position.
 */
public record PhotoDataPacket(BlockPos pos, byte[] colors) implements CustomPacketPayload {
    public static final Type<PhotoDataPacket> TYPE = new Type<>(Meadow.identifier("photo_data"));
    /**
     * Writes the position, then the byte array with its length prefix. The reader takes them back
     * in the same order, so the two lambdas must stay in step.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PhotoDataPacket> CODEC = StreamCodec.of(
            (buffer, packet) -> buffer.writeBlockPos(packet.pos()).writeByteArray(packet.colors()),
            buffer -> new PhotoDataPacket(buffer.readBlockPos(), buffer.readByteArray()));

    @Override
    public Type<PhotoDataPacket> type() {
        return TYPE;
    }
}
