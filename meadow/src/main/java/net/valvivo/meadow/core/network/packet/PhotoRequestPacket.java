/*
 * Carries only a camera position from the server to the client. The payload is identified by the
 * photo_request TYPE.
 */
package net.valvivo.meadow.core.network.packet;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.valvivo.meadow.Meadow;

/**
 * Server to client: take a photo from the camera at this position.
 */
public record PhotoRequestPacket(BlockPos pos) implements CustomPacketPayload {
    public static final Type<PhotoRequestPacket> TYPE = new Type<>(Meadow.identifier("photo_request"));
    /**
     * Encodes the position alone; any new field must be added to both lambdas in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PhotoRequestPacket> CODEC = StreamCodec.of(
            (buffer, packet) -> buffer.writeBlockPos(packet.pos()), buffer -> new PhotoRequestPacket(buffer.readBlockPos()));

    @Override
    public Type<PhotoRequestPacket> type() {
        return TYPE;
    }
}
