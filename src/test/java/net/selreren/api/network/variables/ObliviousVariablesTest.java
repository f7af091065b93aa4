/*
 * Tests ObliviousVariables and its platform implementation, impl, across VarScope scopes. World
 * and map values reach a client level and are saved with the world. Player-lifetime values survive
 * sync, respawn, dimension change and relogin. Session values are fresh on each read, and
 * ReflectionNBTHandler saves and loads each field type. The four classes are registered once
 * before all tests, after bornBeforeMana is created. Tests that need a server build their own on a
 * separate temporary world.
 */
package net.selreren.api.network.variables;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.selreren.api.TestMod;
import net.selreren.api.multiplatform.variables.VarScope;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ObliviousVariablesTest {
    /**
     * Starts at 10 and shares its simple name with the package-level Mana, which starts at 5;
     * registering both shows the two are kept apart.
     */
    public static class Mana {
        public int points = 10;
    }

    public static class Weather {
        public int storms;
    }

    public static class Season {
        static final String DATA_NAME = "Season";
        public String name = "spring";
    }

    /**
     * One public field of each type the reflection handler is checked on, plus a boxed Integer.
     */
    public static class Fields {
        public int i;
        public boolean b;
        public float f;
        public double d;
        public long l;
        public String s = "";
        public Integer boxed = 0;
    }

    static ObliviousVariables.IPlatform impl;
    static ServerPlayer bornBeforeMana;
    static final Minecraft CLIENT = Minecraft.m_91087_();

    @BeforeAll
    static void register(@TempDir Path world) {
        TestMod.load();
        impl = ObliviousVariables.impl;
        // Created before any register call, so this player never gets the Mana capability and get
        // throws IllegalStateException for it.
        bornBeforeMana = new ServerPlayer(new MinecraftServer(world).m_129783_(), UUID.randomUUID());
        impl.register(Mana.class, VarScope.PLAYER_LIFETIME);
        impl.register(net.selreren.api.network.Mana.class, VarScope.PLAYER_LIFETIME);
        impl.register(Weather.class, VarScope.WORLD);
        impl.register(Season.class, VarScope.MAP);
    }

    @Test
    void mapAndWorldValuesReachTheClientAndAreSavedWithTheWorld(@TempDir Path world) {
        MinecraftServer server = new MinecraftServer(world);
        ServerLevel overworld = server.m_129783_();
        TestMod.localPlayer(server);
        CLIENT.f_91073_ = new ClientLevel(Level.OVERWORLD);

        // The level from m_129783_ gets 4 storms and the nether gets 7, each synced. The client
        // level is Level.OVERWORLD, so it must read 4, not 7.
        ObliviousVariables.getWorldVars(overworld, Weather.class).storms = 4;
        // A map value is shared across dimensions: set here, it is read back through the nether
        // and the client. It is stored in data/season.dat only, not under DIM-1.
        impl.get(overworld, Season.class, VarScope.MAP).name = "winter";
        ObliviousVariables.sync(Weather.class, overworld);
        ObliviousVariables.getWorldVars(server.nether(), Weather.class).storms = 7;
        ObliviousVariables.sync(Weather.class, server.nether());
        server.save();

        assertEquals(4, ObliviousVariables.getWorldVars(CLIENT.f_91073_, Weather.class).storms);
        assertEquals("winter", impl.get(server.nether(), Season.class, VarScope.MAP).name);
        assertEquals("winter", impl.get(CLIENT.f_91073_, Season.class, VarScope.MAP).name);
        assertEquals(List.of(true, false), List.of(Files.exists(world.resolve("data/season.dat")),
                Files.exists(world.resolve("DIM-1/data/season.dat"))));
        // A new server on the same folder reads back the saved 4.
        assertEquals(4, ObliviousVariables.getWorldVars(new MinecraftServer(world).m_129783_(), Weather.class).storms);
    }

    @Test
    void aClientReadBeforeAnySyncGivesTheDefaults() {
        ClientLevel fresh = new ClientLevel(ResourceKey.create(new ResourceLocation("test", "fresh")));

        // A client level that never received a sync yields a fresh Weather with storms at 0
        // instead of failing.
        assertEquals(0, ObliviousVariables.getWorldVars(fresh, Weather.class).storms);
    }

    @Test
    void playerValuesFollowThePlayerThroughRespawnDimensionsAndSaves(@TempDir Path world) {
        MinecraftServer server = new MinecraftServer(world);
        ServerPlayer player = TestMod.localPlayer(server);
        LocalPlayer local = CLIENT.f_91074_;

        // 42 set on the server player and synced reaches the local player, and respawn copies it
        // to the new player. The local copy is then zeroed, so the dimension change must resend
        // 42. After logout it is zeroed again, so relogin on a new server must restore 42 from the
        // save and resend it.
        impl.get(player, Mana.class, VarScope.PLAYER_LIFETIME).points = 42;
        impl.sync(player);
        int synced = impl.get(local, Mana.class, VarScope.PLAYER_LIFETIME).points;
        ServerPlayer respawned = server.respawn(player, true);
        int cloned = impl.get(respawned, Mana.class, VarScope.PLAYER_LIFETIME).points;
        // The package-level Mana keeps its own default of 5, untouched by the 42 on the nested
        // Mana.
        assertEquals(5, impl.get(respawned, net.selreren.api.network.Mana.class, VarScope.PLAYER_LIFETIME).points);
        impl.get(local, Mana.class, VarScope.PLAYER_LIFETIME).points = 0;
        server.changeDimension(respawned, server.nether());
        int afterTravel = impl.get(local, Mana.class, VarScope.PLAYER_LIFETIME).points;
        server.logout(respawned);
        impl.get(local, Mana.class, VarScope.PLAYER_LIFETIME).points = 0;
        ServerPlayer back = new MinecraftServer(world).login(player.m_20148_());

        assertEquals(List.of(42, 42, 42, 42, 42), List.of(synced, cloned, afterTravel,
                impl.get(back, Mana.class, VarScope.PLAYER_LIFETIME).points,
                impl.get(local, Mana.class, VarScope.PLAYER_LIFETIME).points));
    }

    @Test
    void aPlayerWithoutTheCapabilityMakesGetThrow() {
        assertThrows(IllegalStateException.class, () -> impl.get(bornBeforeMana, Mana.class, VarScope.PLAYER_LIFETIME));
    }

    @Test
    void sessionValuesAreFreshAndTheLatestRegistrationWins() {
        // Registering Fields twice keeps the later scope, PLAYER_SESSION.
        impl.register(Fields.class, VarScope.MAP);
        impl.register(Fields.class, VarScope.PLAYER_SESSION);

        assertEquals(VarScope.PLAYER_SESSION, impl.getScope(Fields.class));
        // For this player each session-scope get returns a different object.
        assertNotSame(impl.get(bornBeforeMana, Fields.class, VarScope.PLAYER_SESSION),
                impl.get(bornBeforeMana, Fields.class, VarScope.PLAYER_SESSION));
    }

    @Test
    void reflectionHandlerSavesAndLoadsEachSupportedPublicField() {
        Fields saved = new Fields();
        saved.i = 1;
        saved.b = true;
        saved.f = 1.5f;
        saved.d = 2.5;
        saved.l = 3L;
        saved.s = "x";
        saved.boxed = 7;
        CompoundTag tag = ReflectionNBTHandler.save(saved);
        Fields loaded = new Fields();

        ReflectionNBTHandler.load(loaded, tag);

        // Every primitive and the String round-trip. boxed stays at 0 after load, although the tag
        // holds 7 under "boxed".
        assertEquals(List.of(1, true, 1.5f, 2.5, 3L, "x", 0, 7),
                List.of(loaded.i, loaded.b, loaded.f, loaded.d, loaded.l, loaded.s, loaded.boxed, tag.m_128451_("boxed")));
    }
}
