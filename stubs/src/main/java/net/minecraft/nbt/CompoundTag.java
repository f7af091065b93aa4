// Stand-in for Minecraft: a tag holding named values (numbers, booleans, strings and nested tags)
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Keeps entries in insertion order and writes its own byte form (an entry count, its own type ids,
 * int-length strings), which differs from the real NBT format with its end marker and writeUTF
 * keys.
 */
public class CompoundTag {
    // Type ids of the byte form.
    private static final byte INT = 1;
    private static final byte BOOLEAN = 2;
    private static final byte FLOAT = 3;
    private static final byte DOUBLE = 4;
    private static final byte LONG = 5;
    private static final byte STRING = 6;
    private static final byte COMPOUND = 7;

    private final Map<String, Object> values = new LinkedHashMap<>();

    private void set(String key, Object value) {
        values.put(Objects.requireNonNull(key), Objects.requireNonNull(value));
    }

    // putInt
    public void m_128405_(String key, int value) {
        set(key, value);
    }

    // putBoolean
    public void m_128379_(String key, boolean value) {
        set(key, value);
    }

    // putFloat
    public void m_128350_(String key, float value) {
        set(key, value);
    }

    // putDouble
    public void m_128347_(String key, double value) {
        set(key, value);
    }

    // putLong
    public void m_128356_(String key, long value) {
        set(key, value);
    }

    // putString
    public void m_128359_(String key, String value) {
        set(key, value);
    }

    public void put(String key, CompoundTag value) {
        set(key, value);
    }

    // getInt
    public int m_128451_(String key) {
        // Only numbers count here, so a stored boolean reads as 0; the real tag stores booleans as
        // bytes and gives 1 for true.
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    // getBoolean
    public boolean m_128471_(String key) {
        // Only a stored boolean counts, so an int 1 reads as false; the real getBoolean is true
        // for any nonzero number.
        return values.get(key) instanceof Boolean b && b;
    }

    // getFloat
    public float m_128457_(String key) {
        return values.get(key) instanceof Number n ? n.floatValue() : 0.0F;
    }

    // getDouble
    public double m_128459_(String key) {
        return values.get(key) instanceof Number n ? n.doubleValue() : 0.0;
    }

    // getLong
    public long m_128454_(String key) {
        return values.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    // getString
    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    // An empty tag when the key is absent or holds something else.
    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    // Byte form: entry count, then per entry its type id, key and value.
    public void write(DataOutput out) throws IOException {
        out.writeInt(values.size());
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            out.writeByte(typeOf(value));
            writeString(out, entry.getKey());
            if (value instanceof Integer i) out.writeInt(i);
            else if (value instanceof Boolean b) out.writeBoolean(b);
            else if (value instanceof Float f) out.writeFloat(f);
            else if (value instanceof Double d) out.writeDouble(d);
            else if (value instanceof Long l) out.writeLong(l);
            else if (value instanceof String s) writeString(out, s);
            else ((CompoundTag) value).write(out);
        }
    }

    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        int size = in.readInt();
        for (int n = 0; n < size; n++) {
            byte type = in.readByte();
            String key = readString(in);
            Object value = switch (type) {
                case INT -> in.readInt();
                case BOOLEAN -> in.readBoolean();
                case FLOAT -> in.readFloat();
                case DOUBLE -> in.readDouble();
                case LONG -> in.readLong();
                case STRING -> readString(in);
                case COMPOUND -> read(in);
                default -> throw new IOException("Unknown tag type " + type + " for key " + key);
            };
            tag.set(key, value);
        }
        return tag;
    }

    private static byte typeOf(Object value) {
        if (value instanceof Integer) return INT;
        if (value instanceof Boolean) return BOOLEAN;
        if (value instanceof Float) return FLOAT;
        if (value instanceof Double) return DOUBLE;
        if (value instanceof Long) return LONG;
        if (value instanceof String) return STRING;
        return COMPOUND;
    }

    // Length-prefixed UTF-8, so strings are not limited to 64 KiB as with writeUTF.
    private static void writeString(DataOutput out, String s) throws IOException {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static String readString(DataInput in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

}
