// Stand-in for Minecraft: a byte buffer carrying packet data
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.nbt.CompoundTag;

/**
 * Writes and reads use separate streams, so written bytes can be read only through new
 * FriendlyByteBuf(toByteArray()); the real buffer reads back its own writes.
 */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(written);
    private final DataInputStream in;

    // An empty buffer to write into.
    public FriendlyByteBuf() {
        this(new byte[0]);
    }

    // A buffer whose bytes are ready to read.
    public FriendlyByteBuf(byte[] bytes) {
        this.in = new DataInputStream(new ByteArrayInputStream(bytes));
    }

    private interface Write {
        void to(DataOutputStream out) throws IOException;
    }

    private interface Read<T> {
        T from(DataInputStream in) throws IOException;
    }

    private FriendlyByteBuf write(Write write) {
        try {
            write.to(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    private <T> T read(Read<T> read) {
        try {
            return read.from(in);
        } catch (IOException e) {
            throw new IndexOutOfBoundsException("Truncated buffer: " + e);
        }
    }

    public FriendlyByteBuf writeInt(int value) {
        return write(out -> out.writeInt(value));
    }

    public int readInt() {
        return read(DataInputStream::readInt);
    }

    // writeUtf
    public FriendlyByteBuf m_130070_(String value) {
        // Two-byte length prefix, not the real VarInt one with its 32767-character cap.
        return write(out -> out.writeUTF(value));
    }

    // readUtf
    public String m_130277_() {
        return read(in -> in.readUTF());
    }

    // writeNbt: false for null, else true and the tag's byte form
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        return write(out -> {
            out.writeBoolean(tag != null);
            if (tag != null) tag.write(out);
        });
    }

    // readNbt
    public CompoundTag m_130260_() {
        return read(in -> in.readBoolean() ? CompoundTag.read(in) : null);
    }

    // The bytes written so far.
    public byte[] toByteArray() {
        return written.toByteArray();
    }
}
