package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import standin.Game;

/** Stand-in for Minecraft's ServerLevel: the authoritative level; changed blocks go to the client in-process. */
public class ServerLevel extends Level {
    public ServerLevel(ResourceKey<Level> dimension, int minBuildHeight, int maxBuildHeight) {
        super(dimension, false, minBuildHeight, maxBuildHeight);
    }

    public List<ServerPlayer> players() {
        return entities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    /** The block update, then the block entity's update packet, as a chunk holder broadcasts them. */
    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        Level client = Game.clientLevel(dimension());
        if (client == null) return;
        client.setBlock(pos, newState, 19);
        BlockEntity blockEntity = getBlockEntity(pos);
        if (blockEntity != null) {
            Packet<ClientGamePacketListener> packet = blockEntity.getUpdatePacket();
            if (packet != null) packet.handle(Game.clientListener());
        }
    }
}
