package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import standin.Game;

/** Stand-in for Minecraft's ServerLevel: the authoritative level; changed blocks go to the client in-process. */
public class ServerLevel extends Level {
    public ServerLevel(ResourceKey<Level> dimension, int minBuildHeight, int maxBuildHeight) {
        super(dimension, false, minBuildHeight, maxBuildHeight);
    }

    private static int nextMapId;
    private final List<Object[]> blockTicks = new ArrayList<>();

    public MapId getFreeMapId() {
        // One static counter across all levels; Minecraft draws free map ids from the server's
        // saved map index.
        return new MapId(nextMapId++);
    }

    public void setMapData(MapId id, MapItemSavedData data) {
        putMapData(id, data);
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        blockTicks.add(new Object[] {pos.immutable(), block, getGameTime() + delay});
    }

    /** The event runs here and, when the block handles it, on the client too. */
    @Override
    public void blockEvent(BlockPos pos, Block block, int id, int param) {
        // Runs at once here; Minecraft queues block events, then runs and sends them during its
        // tick.
        BlockState state = getBlockState(pos);
        if (state.is(block) && state.triggerEvent(this, pos, id, param)) {
            Level client = Game.clientLevel(dimension());
            client.getBlockState(pos).triggerEvent(client, pos, id, param);
        }
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Returns count here; Minecraft returns how many players the particles were sent to.
        record(String.format("particles %s x%d at %.2f %.2f %.2f", particle, count, x, y, z));
        return count;
    }

    /** The tick, then the block ticks that are due, each only if its block is still there. */
    @Override
    public void tick() {
        super.tick();
        for (Object[] due : List.copyOf(blockTicks)) {
            if ((long) due[2] > getGameTime()) continue;
            blockTicks.remove(due);
            BlockState state = getBlockState((BlockPos) due[0]);
            if (state.is((Block) due[1])) state.tick(this, (BlockPos) due[0], random);
        }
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
