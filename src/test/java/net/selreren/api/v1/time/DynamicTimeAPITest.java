/*
 * Tests DynamicTimeAPI's custom day cycle. It covers clamping of cycle, day and night lengths,
 * repair and client sync of stored values, and conversion between cycle time and vanilla-scaled
 * time. It also checks how the time command, sky, moon phase and the patrol, phantom and
 * wandering-trader spawners follow the cycle. start builds a fresh server on the per-instance
 * temporary world before each test, so lengths set in one test do not carry into the next.
 * clientLevel also installs the new client level into Minecraft's f_91073_ field.
 */
package net.selreren.api.v1.time;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.selreren.api.TestMod;
import net.selreren.api.network.variables.ObliviousVariables;
import net.selreren.api.v1.time.data.WorldTimeVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.commands.TimeCommand;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.PatrollingMonster;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.npc.WanderingTraderSpawner;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.PatrolSpawner;
import net.minecraft.world.level.levelgen.PhantomSpawner;
import net.minecraft.world.level.storage.ServerLevelData;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DynamicTimeAPITest {
    @TempDir
    Path world;
    MinecraftServer server;
    ServerLevel level;

    @BeforeAll
    static void load() {
        TestMod.load();
    }

    @BeforeEach
    void start() {
        server = new MinecraftServer(world);
        level = server.m_129783_();
    }

    /**
     * Returns cycle, day and night lengths in the order every expected list uses.
     */
    private List<Integer> lengths(Level at) {
        return List.of(DynamicTimeAPI.getCycleLength(at), DynamicTimeAPI.getDayLength(at), DynamicTimeAPI.getNightLength(at));
    }

    private ClientLevel clientLevel(String dimension) {
        ClientLevel client = new ClientLevel(ResourceKey.create(new ResourceLocation("test", dimension)));
        Minecraft.m_91087_().f_91073_ = client;
        return client;
    }

    /**
     * Ticks the spawner on the level with both boolean arguments true and sums the counts it
     * returns.
     */
    private int run(CustomSpawner spawner, int ticks) {
        int spawned = 0;
        for (int t = 0; t < ticks; t++) spawned += spawner.tick(level, true, true);
        return spawned;
    }

    @Test
    void lengthsAreClampedAndAnOddCycleGivesNightTheExtraTick() {
        // 5001 splits into 2500 day and 2501 night. A cycle of 1 is raised to 2000, with 1000
        // each. A day of 100000 is capped at 48000 while night stays 1000, for a cycle of 49000. A
        // night of 0 is raised back to 1000, so nothing changes.
        DynamicTimeAPI.setCycleLength(level, 5001);
        assertEquals(List.of(5001, 2500, 2501), lengths(level));
        DynamicTimeAPI.setCycleLength(level, 1);
        assertEquals(List.of(2000, 1000, 1000), lengths(level));
        DynamicTimeAPI.setDayLength(level, 100000);
        assertEquals(List.of(49000, 48000, 1000), lengths(level));
        DynamicTimeAPI.setNightLength(level, 0);
        assertEquals(List.of(49000, 48000, 1000), lengths(level));
    }

    @Test
    void storedGarbageIsRepairedAndSyncedToClients() {
        TestMod.localPlayer(server);
        ClientLevel client = new ClientLevel(Level.OVERWORLD);
        Minecraft.m_91087_().f_91073_ = client;
        WorldTimeVariables vars = ObliviousVariables.getWorldVars(level, WorldTimeVariables.class);
        // Values are written straight into the stored variables, bypassing the setters. Day -5 is
        // repaired to 12000 and the cycle is recomputed as 12000 + 20000 = 32000, which the client
        // copy must also read.
        vars.dayLength = -5;
        vars.nightLength = 20000;
        vars.cycleLength = 7;

        assertEquals(List.of(32000, 12000, 20000), lengths(level));
        assertEquals(32000, ObliviousVariables.getWorldVars(client, WorldTimeVariables.class).cycleLength);
    }

    @Test
    void timeConvertsBetweenTheCustomCycleAndVanillaDays() {
        DynamicTimeAPI.setCycleLength(level, 48000);
        level.setDayTime(60000);

        // A 48000 cycle is twice the 24000 vanilla day, so time scales by 2. Virtual 6000 gives
        // real 12000, and virtual 30000 lands on the same 12000. Real 60000 gives virtual 30000,
        // and a day time of 60000 sits 12000 into the cycle, or virtual 6000.
        assertEquals(List.of(12000L, 12000L, 30000L, 12000L, 6000L), List.of(DynamicTimeAPI.realFromVirtual(level, 6000),
                DynamicTimeAPI.realFromVirtual(level, 30000), DynamicTimeAPI.virtualFromReal(level, 60000),
                DynamicTimeAPI.getRealTime(level), DynamicTimeAPI.getVirtualTime(level)));
        assertTrue(DynamicTimeAPI.isDayGameplay(level));
        // 72000 is 24000 into the 48000 cycle, which counts as night gameplay.
        level.setDayTime(72000);
        assertTrue(DynamicTimeAPI.isNightGameplay(level));
        level.setDayTime(12000);
        assertEquals(0f, DynamicTimeAPI.getSkyAnimationTime(level, 0f));
    }

    @Test
    void underACustomCycleTheTimeCommandSkyAndMoonFollowIt() {
        ClientLevel client = clientLevel("custom");
        DynamicTimeAPI.setCycleLength(client, 20000);
        // Day time 50000 is 10000 into a 20000 cycle, and the time command reports that. The
        // default cycle below reports 50000 − 2 × 24000 = 2000.
        DynamicTimeAPI.setCycleLength(level, 20000);
        level.setDayTime(50000);
        client.setDayTime(5000);

        assertEquals(10000, TimeCommand.getDayTime(level));
        assertEquals(0f, client.m_6042_().timeOfDay(5000));
        // 100000 ticks are five 20000-tick days, giving phase 5. Under the default cycle they are
        // four whole 24000-tick days, giving phase 4.
        assertEquals(5, client.m_6042_().moonPhase(100000));
    }

    @Test
    void underTheDefaultCycleTheGamesOwnAnswersStand() {
        ClientLevel client = clientLevel("default");
        level.setDayTime(50000);

        assertEquals(2000, TimeCommand.getDayTime(level));
        assertEquals(4, client.m_6042_().moonPhase(100000));
    }

    @Test
    void patrolsComeOnlyAfterFiveCustomDaysAndByDay() {
        // With a 2000 cycle, five custom days are 10000 ticks, so game time 9999 is too early and
        // 10000 qualifies. Day time 13000 still spawns nothing, while 1000 does.
        DynamicTimeAPI.setCycleLength(level, 2000);
        server.login(UUID.randomUUID());
        PatrolSpawner patrols = new PatrolSpawner();
        level.setGameTime(9999);
        assertEquals(0, run(patrols, 20000));
        level.setGameTime(10000);
        level.setDayTime(13000);
        assertEquals(0, run(patrols, 20000));
        level.setDayTime(1000);

        int spawned = run(patrols, 20000);

        // The query over the box from m_6857_().m_61946_().m_83215_() must find exactly the
        // spawned count, and the first is a patrol leader.
        List<PatrollingMonster> patrol = level.m_45976_(PatrollingMonster.class, level.m_6857_().m_61946_().m_83215_());
        assertTrue(spawned > 0);
        assertEquals(spawned, patrol.size());
        assertTrue(patrol.get(0).isPatrolLeader());
    }

    @Test
    void phantomsComeAtNightOnlyForPlayersWhoseTimeSinceRestPassesTheScaledThreshold() {
        DynamicTimeAPI.setCycleLength(level, 48000);
        // The test expects day time 18000 under a 48000 cycle to count as night.
        level.setDayTime(18000);
        ServerPlayer player = server.login(UUID.randomUUID());
        PhantomSpawner phantoms = new PhantomSpawner();
        player.m_8951_().setValue(Stats.f_12988_.m_12902_(Stats.f_12992_), 140000);
        // A time-since-rest of 140000 stays under the scaled threshold across 50000 ticks, while
        // 1000000 passes it.
        assertEquals(0, run(phantoms, 50000));
        player.m_8951_().setValue(Stats.f_12988_.m_12902_(Stats.f_12992_), 1000000);

        int spawned = run(phantoms, 50000);

        assertTrue(spawned > 0);
        assertEquals(spawned, level.m_45976_(Phantom.class, level.m_6857_().m_61946_().m_83215_()).size());
    }

    @Test
    void theTradersChanceSteps25To75OnItsCycleAndDropsBackAfterASpawn() {
        DynamicTimeAPI.setCycleLength(level, 2000);
        server.login(UUID.randomUUID());
        ServerLevelData data = level.m_6106_();
        WanderingTraderSpawner traders = new WanderingTraderSpawner(data);
        List<Integer> attempts = new ArrayList<>();
        int chance = 25;
        int spawned = 0;
        // delay starts at 1, so the first expiry counts. An attempt is an expiry after a positive
        // delay. The expected chance steps up by 25 to at most 75, must match the stored chance,
        // and returns to 25 after a spawn. The loop stops after two spawns or 100000 ticks.
        for (int t = 0, delay = 1; t < 100000 && spawned < 2; t++) {
            int trader = traders.tick(level, true, true);
            if (delay > 0 && data.getWanderingTraderSpawnDelay() <= 0) {
                attempts.add(t);
                chance = Math.min(chance + 25, 75);
                assertEquals(chance, data.getWanderingTraderSpawnChance());
                if (trader == 1) chance = 25;
            }
            spawned += trader;
            delay = data.getWanderingTraderSpawnDelay();
        }

        assertEquals(2, spawned);
        // Consecutive attempts are one 2000-tick cycle apart.
        assertEquals(2000, attempts.get(1) - attempts.get(0));
        assertEquals(3, level.m_45976_(Entity.class, level.m_6857_().m_61946_().m_83215_()).size());
    }
}
