/*
 * Routes packet registration and sending through one MessageHandlerRegistry installed once with
 * setHandler. Every register and send method throws IllegalStateException until then, so
 * setHandler must come before registerStaticPackets, autoRegisterAllPackets or any send.
 * registerStaticPackets adds two clientbound sync packets handled by ClientPacketHandlers.
 * autoRegisterAllPackets reads class names and directions from a metadata file and loads each
 * class. Through registerPacket, it then looks up the class's static encode, decode and handle
 * methods by reflection and wraps them as the encoder, decoder and handler passed to register.
 */
package net.selreren.api.network;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.selreren.api.client.ClientPacketHandlers;
import net.selreren.api.network.variables.packets.PlayerVariablesSyncPacket;
import net.selreren.api.network.variables.packets.SavedDataSyncPacket;
import net.selreren.api.util.shared.MetaFileParser;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

/**
 * Static facade for the message system.
 * Agnostic to the implementation.
 */
public final class ModMessages {
    /**
     * Null until setHandler runs; it can be set at most once, because a second setHandler throws,
     * so the transport cannot be swapped afterwards.
     */
    private static MessageHandlerRegistry handler;

    /**
     * Initialize the message system with a specific handler.
     */
    public static void setHandler(MessageHandlerRegistry h) {
        if (handler != null)
            throw new IllegalStateException("ModMessages already initialized");
        handler = h;
    }

    /**
     * Check if the message system is initialized.
     */
    public static boolean hasHandler() {
        // Lets callers that may run before initialization avoid the IllegalStateException the
        // other methods throw.
        return handler != null;
    }

    /**
     * Register a message type.
     */
    public static <T> void register(
            Class<T> type,
            BiConsumer<T, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, T> decoder,
            MessageHandler<T> handlerFunc,
            MessageDirection direction) {
        if (handler == null)
            throw new IllegalStateException("ModMessages handler not initialized");
        // No duplicate check is made here; the type, codecs and direction go straight to the
        // installed registry.
        handler.register(type, encoder, decoder, handlerFunc, direction);
    }

    /**
     * Send a message to a specific player (server-side).
     */
    public static <T> void sendToPlayer(ServerPlayer player, T message) {
        if (handler == null)
            throw new IllegalStateException("ModMessages handler not initialized");
        handler.sendToPlayer(player, message);
    }

    /**
     * Send a message to the server (client-side).
     */
    public static <T> void sendToServer(T message) {
        if (handler == null)
            throw new IllegalStateException("ModMessages handler not initialized");
        handler.sendToServer(message);
    }

    /**
     * Send a message to all players (server-side).
     */
    public static <T> void sendToAll(T message) {
        if (handler == null)
            throw new IllegalStateException("ModMessages handler not initialized");
        handler.sendToAll(message);
    }

    /**
     * Register the base packet types.
     */
    public static void registerStaticPackets() {
        // Register static packets manually (no reflection needed)
        register(
                SavedDataSyncPacket.class,
                SavedDataSyncPacket::encode,
                SavedDataSyncPacket::decode,
                (msg, ctx) -> ClientPacketHandlers.handleSavedDataSync(msg),
                MessageDirection.CLIENTBOUND);

        // Both handlers ignore the context and pass only the message. Unlike
        // autoRegisterAllPackets, a failure here propagates to the caller instead of being logged.
        register(
                PlayerVariablesSyncPacket.class,
                PlayerVariablesSyncPacket::encode,
                PlayerVariablesSyncPacket::decode,
                (msg, ctx) -> ClientPacketHandlers.handlePlayerVariablesSync(msg),
                MessageDirection.CLIENTBOUND);
    }

    /**
     * Auto-register the packets listed under "PACKET" in META-INF/oblivious-meta.obvm.
     */
    public static void autoRegisterAllPackets() {
        // Each entry has the form "fully.qualified.Class|DIRECTION". Anything after the second '|'
        // is ignored.
        List<String> lines = MetaFileParser.parse("META-INF/oblivious-meta.obvm")
                .getOrDefault("PACKET", List.of());

        // Each line is handled inside its own try, so a bad entry is logged and skipped without
        // stopping the remaining entries.
        for (String line : lines) {
            try {
                String[] parts = line.split("\\|");
                String className = parts[0];
                // For example, "a.b.Foo|CLIENTBOUND" gives CLIENTBOUND, while "a.b.Foo" alone, or
                // "a.b.Foo|" whose trailing empty part split drops, gives BOTH. An unknown name
                // makes valueOf throw IllegalArgumentException, which the catch below logs.
                MessageDirection direction = parts.length >= 2
                        ? MessageDirection.valueOf(parts[1])
                        : MessageDirection.BOTH;

                // Utilise Class.forName SEULEMENT pour charger la classe
                Class<?> clazz = Class.forName(className);
                // By this point Class.forName has already run the class's static initializers; a
                // missing class surfaces as ClassNotFoundException in the catch.
                registerPacket(clazz, direction);
            } catch (Exception e) {
                System.err.println("Failed to auto-register packet: " + line);
                e.printStackTrace();
            }
        }
    }

    /**
     * Helper to register a packet through its static encode, decode and handle methods
     */
    @SuppressWarnings("unchecked")
    private static <T> void registerPacket(Class<?> rawClass, MessageDirection direction) throws Exception {
        // getDeclaredMethod finds only methods declared on this class itself with exactly these
        // parameter types, so an inherited method or one taking a supertype is reported as
        // missing. All three lookups finish before register is called, so a class lacking any of
        // them registers nothing.
        Class<T> clazz = (Class<T>) rawClass;

        // Vérifie et récupère la méthode encode
        Method encode;
        try {
            encode = clazz.getDeclaredMethod("encode", clazz, FriendlyByteBuf.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(
                    "[Packet] Missing method: public static void encode("
                            + clazz.getSimpleName() + ", FriendlyByteBuf)",
                    e);
        }

        // Vérifie et récupère la méthode decode
        Method decode;
        try {
            decode = clazz.getDeclaredMethod("decode", FriendlyByteBuf.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(
                    "[Packet] Missing method: public static " + clazz.getSimpleName()
                            + " decode(FriendlyByteBuf)",
                    e);
        }

        // Vérifie et récupère la méthode handle
        Method handle;
        try {
            // The second parameter must be declared exactly as Supplier, matching the context type
            // that MessageHandler receives.
            handle = clazz.getDeclaredMethod("handle", clazz, Supplier.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(
                    "[Packet] Missing method: public static void handle("
                            + clazz.getSimpleName() + ", Supplier)",
                    e);
        }

        // Enregistre via le handler
        register(clazz,
                (msg, buf) -> {
                    try {
                        // Invoked with a null receiver, so each method must be static, since an
                        // instance method would fail with NullPointerException. Any exception,
                        // including one thrown inside the method and wrapped by invoke, is
                        // rethrown as a RuntimeException naming the packet class.
                        encode.invoke(null, msg, buf);
                    } catch (Exception e) {
                        throw new RuntimeException("Failed to encode packet: " + clazz.getName(), e);
                    }
                },
                buf -> {
                    try {
                        return (T) decode.invoke(null, buf);
                    } catch (Exception e) {
                        throw new RuntimeException("Failed to decode packet: " + clazz.getName(), e);
                    }
                },
                (msg, ctx) -> {
                    try {
                        handle.invoke(null, msg, ctx);
                    } catch (Exception e) {
                        throw new RuntimeException("Failed to handle packet: " + clazz.getName(), e);
                    }
                },
                direction);
    }

    /**
     * Functional interface for message handlers.
     */
    public interface MessageHandler<T> {
        /**
         * Called with each received message and a context supplier whose contents are left to the
         * installed registry.
         */
        void handle(T message, Supplier<?> context);
    }

    /**
     * Interface for the message handler implementation.
     */
    public interface MessageHandlerRegistry {
        <T> void register(Class<T> type, BiConsumer<T, FriendlyByteBuf> encoder,
                Function<FriendlyByteBuf, T> decoder,
                MessageHandler<T> handlerFunc, MessageDirection direction);

        <T> void sendToPlayer(ServerPlayer player, T message);

        <T> void sendToServer(T message);

        <T> void sendToAll(T message);
    }
}
