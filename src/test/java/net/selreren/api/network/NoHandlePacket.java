package net.selreren.api.network;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Listed in the tests' oblivious-meta.obvm without a handle method, so it is refused.
 */
public class NoHandlePacket {
    public static void encode(NoHandlePacket msg, FriendlyByteBuf buf) {
    }

    public static NoHandlePacket decode(FriendlyByteBuf buf) {
        return new NoHandlePacket();
    }
}
