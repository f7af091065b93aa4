/*
 * Implements the message registry on a single Forge SimpleChannel named obliviouscore:main.
 * register binds each message class to its encoder, decoder and handler under the next sequential
 * id, and the three send methods route messages to one player, to the server or to all players
 * through that channel. Messages are identified only by their id, so both sides must register the
 * same classes in the same order before any message is sent.
 */
package net.selreren.api.forge.network;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.selreren.api.network.MessageDirection;
import net.selreren.api.network.ModMessages;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ForgeMessageHandler implements ModMessages.MessageHandlerRegistry {
    /**
     * Both version predicates accept only this exact string, so a client and a server with
     * different values refuse each other's channel.
     */
    private static final String PROTOCOL_VERSION = "1.0";
    private final SimpleChannel channel;
    /**
     * Discriminator counter; the first registered message gets 0, the second 1, and so on.
     */
    private int id = 0;
    
    public ForgeMessageHandler() {
        channel = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("obliviouscore", "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
        );
    }
    
    @Override
    public <T> void register(Class<T> type, BiConsumer<T, FriendlyByteBuf> encoder, 
                             Function<FriendlyByteBuf, T> decoder, 
                             ModMessages.MessageHandler<T> handlerFunc,
                             MessageDirection direction) {
        NetworkDirection forgeDirection = switch(direction) {
            case CLIENTBOUND -> NetworkDirection.PLAY_TO_CLIENT;
            case SERVERBOUND -> NetworkDirection.PLAY_TO_SERVER;
            // A null direction leaves the message unrestricted, so it may be sent either way.
            case BOTH -> null;
        };
        
        // id++ runs once per call, so registering the same class twice gives it two different ids.
        channel.messageBuilder(type, id++, forgeDirection)
            .encoder(encoder)
            .decoder(decoder)
            .consumerMainThread((msg, ctxSupplier) -> {
                handlerFunc.handle(msg, ctxSupplier);
                ctxSupplier.get().setPacketHandled(true);
            })
            .add();
        
        System.out.println("[ForgeMessageHandler] Registered: " + type.getSimpleName() + " (" + direction + ")");
    }
    
    @Override
    public <T> void sendToPlayer(ServerPlayer player, T message) {
        // The supplier always yields the same player given here, so the message goes to that one
        // connection only.
        channel.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
    
    @Override
    public <T> void sendToServer(T message) {
        channel.sendToServer(message);
    }
    
    @Override
    public <T> void sendToAll(T message) {
        channel.send(PacketDistributor.ALL.noArg(), message);
    }
}
