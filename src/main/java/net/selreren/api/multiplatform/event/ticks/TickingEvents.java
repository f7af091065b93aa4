/*
 * Groups four tick events, for the server, each level, each player and the client, and each pairs
 * its subject with a Phase. The class holds no state, and its private constructor keeps it a
 * container for the nested types.
 */
package net.selreren.api.multiplatform.event.ticks;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Tick events, each posted once at the START and once at the END of its tick.
 */
public final class TickingEvents {
    private TickingEvents() {
    }

    /**
     * A phase that needs no loader type. The bridge test posts Forge tick events and expects these
     * classes in their place.
     */
    public enum Phase {
        START,
        END
    }

    /**
     * A listener receives both halves of every tick, so it must check phase to act once per tick.
     */
    public static class ServerTick extends ObliviousEvent {
        public final MinecraftServer server;
        public final Phase phase;

        public ServerTick(MinecraftServer server, Phase phase) {
            this.server = server;
            this.phase = phase;
        }
    }

    public static class LevelTick extends ObliviousEvent {
        public final Level level;
        public final Phase phase;

        public LevelTick(Level level, Phase phase) {
            this.level = level;
            this.phase = phase;
        }
    }

    public static class PlayerTick extends ObliviousEvent {
        public final Player player;
        public final Phase phase;

        public PlayerTick(Player player, Phase phase) {
            this.player = player;
            this.phase = phase;
        }
    }

    /**
     * Unlike the other three, it carries the client instance and no level or player.
     */
    public static class ClientTick extends ObliviousEvent {
        public final Minecraft minecraft;
        public final Phase phase;

        public ClientTick(Minecraft minecraft, Phase phase) {
            this.minecraft = minecraft;
            this.phase = phase;
        }
    }
}
