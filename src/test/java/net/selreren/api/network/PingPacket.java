/*
 * Test packet whose static encode and decode write and read its text as one string. Its handle
 * method records where each copy arrived: the text goes into RECEIVED with a suffix naming the
 * client or the sender, and the context goes into CONTEXTS.
 */
package net.selreren.api.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * A packet listed in the tests' oblivious-meta.obvm; it records where each copy was handled.
 */
public class PingPacket {
    /**
     * Shared by every test and never cleared here, so a test clears both lists before reading
     * them.
     */
    public static final List<String> RECEIVED = new ArrayList<>();
    public static final List<NetworkEvent.Context> CONTEXTS = new ArrayList<>();
    final String text;

    public PingPacket(String text) {
        this.text = text;
    }

    public static void encode(PingPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.text);
    }

    public static PingPacket decode(FriendlyByteBuf buf) {
        return new PingPacket(buf.m_130277_());
    }

    public static void handle(PingPacket msg, Supplier<?> ctx) {
        NetworkEvent.Context context = (NetworkEvent.Context) ctx.get();
        CONTEXTS.add(context);
        // A null sender means the copy was handled on the client. Otherwise the sender's m_20148_
        // value is appended.
        RECEIVED.add(msg.text + (context.getSender() == null ? " on the client" : " from " + context.getSender().m_20148_()));
    }
}
