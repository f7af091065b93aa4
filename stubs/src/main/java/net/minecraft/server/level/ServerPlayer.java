// Stand-in for Minecraft: a player on the server, with its statistics
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final ServerStatsCounter stats = new ServerStatsCounter();

    public ServerPlayer(ServerLevel level, UUID uuid) {
        super(level, uuid);
    }

    public ServerStatsCounter m_8951_() {
        return stats;
    }
}
