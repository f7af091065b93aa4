/*
 * Starts the mod through the loader once, then checks three joins end to end. A registered message
 * sent to a player reaches its handler, and a fresh server level reads the default time cycle. A
 * zombie's goal selector can be cast to the mixin accessor and names its zombie.
 */
package net.selreren.api.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.selreren.api.TestMod;
import net.selreren.api.interfaces.IGoalSelectorAccessor;
import net.selreren.api.network.MessageDirection;
import net.selreren.api.network.ModMessages;
import net.selreren.api.v1.time.DynamicTimeAPI;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.standin.launch.Launcher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The mod as the loader starts it: its channel, its variables and its mixins are joined.
 */
class ObliviousCoreForgeTest {
    record Greeting(String text) {
    }

    /**
     * A fresh directory for each test, so each test's server starts from an empty world.
     */
    @TempDir
    Path world;

    @BeforeAll
    static void load() {
        Launcher.load();
    }

    @Test
    void aPacketSentToAPlayerReachesItsHandler() {
        List<String> received = new ArrayList<>();
        ModMessages.register(Greeting.class, (msg, buf) -> buf.m_130070_(msg.text()), buf -> new Greeting(buf.m_130277_()),
                (msg, ctx) -> received.add(msg.text()), MessageDirection.CLIENTBOUND);
        // This player is also the JVM's local client player, so a clientbound message sent to it
        // is handled here.
        ServerPlayer player = TestMod.localPlayer(new MinecraftServer(world));

        ModMessages.sendToPlayer(player, new Greeting("hello"));

        // Checked right after the send, so delivery must complete within sendToPlayer.
        assertEquals(List.of("hello"), received);
    }

    @Test
    void aServerLevelHasTheDefaultCycle() {
        // 24000 is the WorldTimeVariables default: 12000 of day plus 12000 of night.
        assertEquals(24000, DynamicTimeAPI.getCycleLength(new MinecraftServer(world).m_129783_()));
    }

    @Test
    void aNewMobsGoalSelectorKnowsItsMob() {
        Zombie zombie = new Zombie(new MinecraftServer(world).m_129783_());

        // The cast succeeds only if a mixin added IGoalSelectorAccessor to the goal selector.
        assertSame(zombie, ((IGoalSelectorAccessor) zombie.f_21345_).runic$getOwnerMob());
    }
}
