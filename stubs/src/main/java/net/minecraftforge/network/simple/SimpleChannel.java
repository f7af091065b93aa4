// Stand-in for Forge: a message channel; client and integrated server share this JVM, so a message
// is encoded to bytes, decoded on the receiving side and handed to its consumer there. This JVM's one
// client handles a clientbound message once, when its target includes the local player.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, new Message<>(type, id, direction));
    }

    /**
     * Unlike Forge, nothing goes over a connection or waits for another thread: the consumer has
     * already run when send returns, and no player other than the local one ever gets the message.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        byte[] bytes = encode(message);
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        if (local != null && target.players().get().stream().anyMatch(p -> p.m_20148_().equals(local.m_20148_()))) {
            receive(bytes, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
        }
    }

    public <M> void sendToServer(M message) {
        byte[] bytes = encode(message);
        ServerPlayer sender = MinecraftServer.current().getPlayer(Minecraft.m_91087_().f_91074_.m_20148_());
        receive(bytes, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender));
    }

    private byte[] encode(Object message) {
        Message<?> entry = byType.get(message.getClass());
        if (entry == null) {
            throw new IllegalArgumentException("Unregistered message on " + name + ": " + message.getClass());
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeInt(entry.id);
        entry.write(message, buf);
        return buf.toByteArray();
    }

    private void receive(byte[] bytes, NetworkEvent.Context context) {
        FriendlyByteBuf buf = new FriendlyByteBuf(bytes);
        Message<?> entry = byId.get(buf.readInt());
        if (entry.direction != null && entry.direction != context.getDirection()) {
            throw new IllegalStateException(entry.type.getSimpleName() + " may not travel " + context.getDirection());
        }
        entry.handle(buf, context);
    }

    private static final class Message<M> {
        final Class<M> type;
        final int id;
        final NetworkDirection direction;
        BiConsumer<M, FriendlyByteBuf> encoder;
        Function<FriendlyByteBuf, M> decoder;
        BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        Message(Class<M> type, int id, NetworkDirection direction) {
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        void write(Object message, FriendlyByteBuf buf) {
            encoder.accept(type.cast(message), buf);
        }

        void handle(FriendlyByteBuf buf, NetworkEvent.Context context) {
            consumer.accept(decoder.apply(buf), () -> context);
        }
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Message<M> message;

        MessageBuilder(SimpleChannel channel, Message<M> message) {
            this.channel = channel;
            this.message = message;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            message.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            message.decoder = decoder;
            return this;
        }

        /**
         * Forge wraps this consumer so it runs as work queued on the receiving side's main thread
         * and marks the packet handled; this stub only stores it, and receive calls it directly on
         * the sender's thread.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            message.consumer = consumer;
            return this;
        }

        public void add() {
            if (channel.byId.putIfAbsent(message.id, message) != null) {
                throw new IllegalStateException("Message id " + message.id + " is taken on " + channel.name);
            }
            channel.byType.put(message.type, message);
        }
    }
}
