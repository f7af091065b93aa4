/*
 * Sends a class name and a compound tag as one message. It is built from a Class plus a tag on the
 * sending side, written by encode as name then tag, and rebuilt by decode through the buffer
 * constructor.
 */
package net.selreren.api.network.variables.packets;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

public class SavedDataSyncPacket {
    private final String clazzName;
    private final CompoundTag tag;

    public SavedDataSyncPacket(Class<?> clazz, CompoundTag tag) {
        this.clazzName = clazz.getName();
        this.tag = tag;
    }

    /**
     * The reads must follow the order encode writes: the name first, then the tag.
     */
    public SavedDataSyncPacket(FriendlyByteBuf buf) {
        this.clazzName = buf.m_130277_();
        this.tag = buf.m_130260_();
    }

    public static void encode(SavedDataSyncPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.clazzName);
        buf.m_130079_(msg.tag);
    }

    public static SavedDataSyncPacket decode(FriendlyByteBuf buf) {
        return new SavedDataSyncPacket(buf);
    }

    public String getClassName() {
        return clazzName;
    }

    public CompoundTag getTag() {
        return tag;
    }
}
