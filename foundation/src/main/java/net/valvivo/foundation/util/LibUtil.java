package net.valvivo.foundation.util;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Small helpers shared by the mods.
 */
public final class LibUtil {
    /**
     * Chunks a player's client keeps around it, the server's default view distance.
     */
    private static final int VIEW_DISTANCE = 10;

    private LibUtil() {
    }

    /**
     * The players whose clients have the chunk of this position loaded.
     */
    public static List<ServerPlayer> tracking(ServerLevel level, BlockPos pos) {
        return level.players().stream()
                .filter(player -> Math.abs((player.blockPosition().getX() >> 4) - (pos.getX() >> 4)) <= VIEW_DISTANCE
                        && Math.abs((player.blockPosition().getZ() >> 4) - (pos.getZ() >> 4)) <= VIEW_DISTANCE)
                .toList();
    }
}
