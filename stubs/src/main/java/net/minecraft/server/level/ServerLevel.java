// Stand-in for Minecraft: a level on the server (players, custom spawners, saved data, tick)
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.WanderingTraderSpawner;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.PatrolSpawner;
import net.minecraft.world.level.levelgen.PhantomSpawner;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final List<CustomSpawner> spawners;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dataDir) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataDir);
        this.spawners = List.of(new PhantomSpawner(), new PatrolSpawner(), new WanderingTraderSpawner(m_6106_()));
    }

    @Override
    public ServerLevelData m_6106_() {
        return (ServerLevelData) super.m_6106_();
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return players;
    }

    // isCloseToVillage: there are no villages here.
    public boolean m_8736_(BlockPos pos, int sections) {
        return false;
    }

    // One game tick: time moves on, the custom spawners run, then every entity but the players
    // (the server ticks those).
    public void tick() {
        setGameTime(m_46467_() + 1);
        setDayTime(m_6106_().m_6792_() + 1);
        boolean spawnMonsters = m_46791_() != Difficulty.PEACEFUL;
        for (CustomSpawner spawner : spawners) {
            spawner.tick(this, spawnMonsters, true);
        }
        for (Entity entity : new ArrayList<>(entities)) {
            if (!(entity instanceof Player)) {
                entity.tick();
            }
        }
    }

    // Stub-only: the server puts a player in this level (the join event is announced, not cancellable here).
    public void addPlayer(ServerPlayer player) {
        player.setLevel(this);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(player, this));
        players.add(player);
        entities.add(player);
    }

    // Stub-only.
    public void removePlayer(ServerPlayer player) {
        players.remove(player);
        entities.remove(player);
    }

    // getServer
    public MinecraftServer m_7654_() {
        return server;
    }
}
