// Stand-in for Minecraft: a byte buffer carrying packet data
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;

public class FriendlyByteBuf {
    private byte[] data;
    private int writerIndex;
    private int readerIndex;

    // An empty buffer to write into.
    public FriendlyByteBuf() {
        this(new byte[0]);
    }

    // A buffer whose bytes are ready to read.
    public FriendlyByteBuf(byte[] bytes) {
        this.data = bytes.clone();
        this.writerIndex = bytes.length;
    }

    private void writeBytes(byte[] bytes) {
        if (writerIndex + bytes.length > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + bytes.length));
        }
        System.arraycopy(bytes, 0, data, writerIndex, bytes.length);
        writerIndex += bytes.length;
    }

    private byte[] readBytes(int length) {
        if (length < 0 || length > readableBytes()) {
            throw new IndexOutOfBoundsException("Wanted " + length + " bytes, " + readableBytes() + " readable");
        }
        byte[] bytes = Arrays.copyOfRange(data, readerIndex, readerIndex + length);
        readerIndex += length;
        return bytes;
    }

    public FriendlyByteBuf writeInt(int value) {
        writeBytes(new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
        return this;
    }

    public int readInt() {
        byte[] b = readBytes(4);
        return (b[0] & 0xFF) << 24 | (b[1] & 0xFF) << 16 | (b[2] & 0xFF) << 8 | (b[3] & 0xFF);
    }

    // writeUtf: length, then the UTF-8 bytes
    public FriendlyByteBuf m_130070_(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    // readUtf
    public String m_130277_() {
        return new String(readBytes(readInt()), StandardCharsets.UTF_8);
    }

    // writeNbt: a 0 byte for null, else 1 and the tag's byte form
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) {
            writeBytes(new byte[]{0});
            return this;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeByte(1);
            tag.write(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        writeBytes(bytes.toByteArray());
        return this;
    }

    // readNbt
    public CompoundTag m_130260_() {
        if (readBytes(1)[0] == 0) {
            return null;
        }
        ByteArrayInputStream bytes = new ByteArrayInputStream(data, readerIndex, readableBytes());
        int before = bytes.available();
        try {
            CompoundTag tag = CompoundTag.read(new DataInputStream(bytes));
            readerIndex += before - bytes.available();
            return tag;
        } catch (IOException e) {
            throw new IndexOutOfBoundsException("Truncated tag: " + e);
        }
    }

    // The bytes written and not yet read.
    public byte[] toByteArray() {
        return Arrays.copyOfRange(data, readerIndex, writerIndex);
    }

    public int readableBytes() {
        return writerIndex - readerIndex;
    }
}
