/*
 * Carries a class name and a compound tag as one network message. Senders build it from a Class
 * and a tag, so only the class's name travels. encode writes the name and then the tag, and decode
 * rebuilds the packet through the buffer constructor.
 */
package net.selreren.api.network.variables.packets;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

public class PlayerVariablesSyncPacket {
    private final String clazzName;
    private final CompoundTag tag;

    public PlayerVariablesSyncPacket(Class<?> clazz, CompoundTag tag) {
        this.clazzName = clazz.getName();
        this.tag = tag;
    }

    /**
     * Reads the name before the tag, in the order encode writes them. Changing the order on one
     * side alone would misread the stream.
     */
    public PlayerVariablesSyncPacket(FriendlyByteBuf buf) {
        this.clazzName = buf.m_130277_();
        this.tag = buf.m_130260_();
    }

    public static void encode(PlayerVariablesSyncPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.clazzName);
        buf.m_130079_(msg.tag);
    }

    public static PlayerVariablesSyncPacket decode(FriendlyByteBuf buf) {
        return new PlayerVariablesSyncPacket(buf);
    }

    public String getClassName() {
        return clazzName;
    }

    public CompoundTag getTag() {
        return tag;
    }
}
