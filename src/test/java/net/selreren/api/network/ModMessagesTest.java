/*
 * Exercises ModMessages with PingPacket and the two variable sync packets. It covers sends to one
 * player, to the server and to all, the error report for a listed packet without a handle method,
 * and an encode/decode round trip. The server is built once, with alex from TestMod.localPlayer
 * and bob logged in through server.login. PingPacket's static lists gather entries across tests,
 * so each test clears them before sending.
 */
package net.selreren.api.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.selreren.api.TestMod;
import net.selreren.api.network.variables.packets.PlayerVariablesSyncPacket;
import net.selreren.api.network.variables.packets.SavedDataSyncPacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModMessagesTest {
    static ServerPlayer alex;
    static ServerPlayer bob;

    @BeforeAll
    static void start(@TempDir Path world) {
        TestMod.load();
        MinecraftServer server = new MinecraftServer(world);
        // A packet sent to bob is never handled in this process, so "bob's" never shows up in
        // RECEIVED.
        alex = TestMod.localPlayer(server);
        bob = server.login(UUID.randomUUID());
    }

    @Test
    void aListedPacketGoesToOnePlayerToTheServerAndToAllAndIsMarkedHandledOnceByTheLocalClient() {
        PingPacket.RECEIVED.clear();
        PingPacket.CONTEXTS.clear();

        // "one" is handled on the client with no sender and "bob's" is lost. "up" is handled on
        // the server with alex as sender. "all" reaches only the local client, so it appears once.
        ModMessages.sendToPlayer(alex, new PingPacket("one"));
        ModMessages.sendToPlayer(bob, new PingPacket("bob's"));
        ModMessages.sendToServer(new PingPacket("up"));
        ModMessages.sendToAll(new PingPacket("all"));

        assertEquals(List.of("one on the client", "up from " + alex.m_20148_(), "all on the client"),
                PingPacket.RECEIVED);
        // PingPacket.handle never marks its context as handled, so ModMessages must mark every
        // context itself.
        assertTrue(PingPacket.CONTEXTS.stream().allMatch(NetworkEvent.Context::getPacketHandled));
        // Sending a SavedDataSyncPacket toward the server is refused with IllegalStateException.
        assertThrows(IllegalStateException.class,
                () -> ModMessages.sendToServer(new SavedDataSyncPacket(String.class, new CompoundTag())));
    }

    @Test
    void aListedPacketWithoutHandleIsReportedAndTheNextLineStillRegisters() {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        // stderr is redirected to a buffer so the registration report can be read. The finally
        // block puts it back even if registration throws.
        System.setErr(new PrintStream(err, true));
        try {
            ModMessages.autoRegisterAllPackets();
        } finally {
            System.setErr(stderr);
        }
        PingPacket.RECEIVED.clear();

        ModMessages.sendToPlayer(alex, new PingPacket("still here"));

        // The report names the listed class with its direction, then the exact handle signature it
        // looked for. The PingPacket send after it shows that later entries still registered.
        assertTrue(err.toString().contains("Failed to auto-register packet: net.selreren.api.network.NoHandlePacket|SERVERBOUND"));
        assertTrue(err.toString().contains("Missing method: public static void handle(NoHandlePacket, Supplier)"));
        assertEquals(List.of("still here on the client"), PingPacket.RECEIVED);
    }

    @Test
    void decodeReadsWhatEncodeWrote() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("storms", 3);
        tag.m_128359_("season", "winter");
        FriendlyByteBuf buf = new FriendlyByteBuf();
        // Both packets share one buffer, so each decode must read exactly what its encode wrote,
        // or the second decode would start at the wrong bytes.
        SavedDataSyncPacket.encode(new SavedDataSyncPacket(Integer.class, tag), buf);
        PlayerVariablesSyncPacket.encode(new PlayerVariablesSyncPacket(Long.class, tag), buf);

        FriendlyByteBuf read = new FriendlyByteBuf(buf.toByteArray());
        SavedDataSyncPacket saved = SavedDataSyncPacket.decode(read);
        PlayerVariablesSyncPacket player = PlayerVariablesSyncPacket.decode(read);

        // getClassName gives the class name as a string, compared against getName of the class
        // passed to the constructor.
        assertEquals(List.of(Integer.class.getName(), tag, Long.class.getName(), tag),
                List.of(saved.getClassName(), saved.getTag(), player.getClassName(), player.getTag()));
    }
}
