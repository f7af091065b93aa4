// Stand-in for Minecraft: the integrated server (levels, player sessions, ticks, saving)
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * Runs only an overworld and a nether, and stores only what saveCaps returns in playerdata,
 * uncompressed in the stub tag form; the real server also has an end level and saves full player
 * data compressed.
 */
public class MinecraftServer {
    private static MinecraftServer current;

    private final Path worldDir;
    private final ServerLevel overworld;
    private final ServerLevel nether;
    private final List<ServerLevel> levels;
    private final List<ServerPlayer> players = new ArrayList<>();

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        this.overworld = new ServerLevel(this, Level.OVERWORLD, worldDir.resolve("data"));
        this.nether = new ServerLevel(this, Level.NETHER, worldDir.resolve("DIM-1").resolve("data"));
        this.levels = List.of(overworld, nether);
        current = this;
    }

    // The server created last.
    public static MinecraftServer current() {
        return current;
    }

    // overworld
    public ServerLevel m_129783_() {
        return overworld;
    }

    public ServerLevel nether() {
        return nether;
    }

    public List<ServerPlayer> getPlayers() {
        return new ArrayList<>(players);
    }

    public ServerPlayer getPlayer(UUID uuid) {
        for (ServerPlayer player : players) {
            if (player.m_20148_().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    // A new player in the overworld, with the capabilities it had when last saved.
    public ServerPlayer login(UUID uuid) {
        ServerPlayer player = new ServerPlayer(overworld, uuid);
        CompoundTag saved = NbtIo.read(playerFile(uuid));
        if (saved != null) {
            player.loadCaps(saved);
        }
        placeAtSpawn(player);
        players.add(player);
        overworld.addPlayer(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void logout(ServerPlayer player) {
        savePlayer(player);
        players.remove(player);
        ((ServerLevel) player.m_9236_()).removePlayer(player);
    }

    // A new player entity replaces the old one in the overworld; Clone lets listeners copy state across.
    // A dead player's capabilities are already invalidated then.
    public ServerPlayer respawn(ServerPlayer old, boolean wasDeath) {
        if (wasDeath) old.invalidateCaps();
        // Always the overworld; the real server respawns the player in its set respawn dimension,
        // such as a bed's.
        ServerPlayer player = new ServerPlayer(overworld, old.m_20148_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, wasDeath));
        ((ServerLevel) old.m_9236_()).removePlayer(old);
        int index = players.indexOf(old);
        if (index >= 0) {
            players.set(index, player);
        } else {
            players.add(player);
        }
        placeAtSpawn(player);
        overworld.addPlayer(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, !wasDeath));
        return player;
    }

    public void changeDimension(ServerPlayer player, ServerLevel to) {
        ResourceKey<Level> from = player.m_9236_().m_46472_();
        ((ServerLevel) player.m_9236_()).removePlayer(player);
        to.addPlayer(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player, from, to.m_46472_()));
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : levels) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            level.tick();
            for (ServerPlayer player : new ArrayList<>(level.m_6907_())) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                player.tick();
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    // Every level's saved data and every online player's capabilities.
    public void save() {
        for (ServerLevel level : levels) {
            level.m_8895_().save();
        }
        for (ServerPlayer player : players) {
            savePlayer(player);
        }
    }

    private void savePlayer(ServerPlayer player) {
        NbtIo.write(player.saveCaps(), playerFile(player.m_20148_()));
    }

    private Path playerFile(UUID uuid) {
        return worldDir.resolve("playerdata").resolve(uuid + ".dat");
    }

    private void placeAtSpawn(ServerPlayer player) {
        // Always the surface above 0,0 with rotation zero; the real server uses the level's stored
        // spawn point.
        player.m_20035_(overworld.m_5452_(Heightmap.Types.WORLD_SURFACE, new BlockPos(0, 0, 0)), 0.0F, 0.0F);
    }
}
