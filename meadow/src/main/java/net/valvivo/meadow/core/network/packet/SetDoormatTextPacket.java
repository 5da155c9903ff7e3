/*
 * Carries a doormat position and its text lines from the client to the server. The codec writes
 * the position, then the line count, then each line as a UTF string.
 */
package net.valvivo.meadow.core.network.packet;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.valvivo.meadow.Meadow;

/**
 * Client to server: the text lines typed for the doormat at this position.
 */
public record SetDoormatTextPacket(BlockPos pos, List<String> lines) implements CustomPacketPayload {
    public static final Type<SetDoormatTextPacket> TYPE = new Type<>(Meadow.identifier("set_doormat_text"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SetDoormatTextPacket> CODEC = StreamCodec.of(
            (buffer, packet) -> {
                // Writes the count as a VarInt before the strings, so the reader knows how many
                // lines follow.
                buffer.writeBlockPos(packet.pos()).writeVarInt(packet.lines().size());
                packet.lines().forEach(buffer::writeUtf);
            },
            buffer -> {
                BlockPos pos = buffer.readBlockPos();
                List<String> lines = new ArrayList<>();
                // Reads exactly the announced number of strings. A count of zero, or a negative
                // one, yields an empty list.
                for (int count = buffer.readVarInt(); count > 0; count--) {
                    lines.add(buffer.readUtf());
                }
                return new SetDoormatTextPacket(pos, lines);
            });

    @Override
    public Type<SetDoormatTextPacket> type() {
        return TYPE;
    }
}
