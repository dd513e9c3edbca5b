// Stand-in for Minecraft's RegistryByteBuf (intermediary class_9129): a byte buffer written, then read, in order.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Backed by a fixed 64 KiB array, so writes past its end throw, whereas Minecraft's Netty buffer
 * grows; strings have no length limit, unlike Minecraft's 32767-character check, and no registries
 * are attached.
 */
public class class_9129 {
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private int writerIndex;
    private int readerIndex;

    public void method_10797(UUID uuid) {
        bytes.putLong(write(8), uuid.getMostSignificantBits());
        bytes.putLong(write(8), uuid.getLeastSignificantBits());
    }

    public UUID method_10790() {
        return new UUID(bytes.getLong(read(8)), bytes.getLong(read(8)));
    }

    /**
     * The UTF-8 length as a varint, then the bytes.
     */
    public void method_10814(String text) {
        byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
        method_10804(utf8.length);
        bytes.put(write(utf8.length), utf8);
    }

    public String method_19772() {
        int length = method_10816();
        return new String(bytes.array(), read(length), length, StandardCharsets.UTF_8);
    }

    /**
     * Seven bits a byte, low bits first; the high bit marks that another byte follows.
     */
    public void method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            bytes.put(write(1), (byte) (value & 0x7F | 0x80));
            value >>>= 7;
        }
        bytes.put(write(1), (byte) value);
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte next = bytes.get(read(1));
            value |= (next & 0x7F) << shift;
            if (next >= 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt too big");
    }

    public void method_52940(double value) {
        bytes.putDouble(write(8), value);
    }

    public double readDouble() {
        return bytes.getDouble(read(8));
    }

    public void method_53002(int value) {
        bytes.putInt(write(4), value);
    }

    public int readInt() {
        return bytes.getInt(read(4));
    }

    public void method_52964(boolean value) {
        bytes.put(write(1), (byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        return bytes.get(read(1)) != 0;
    }

    private int write(int length) {
        int index = writerIndex;
        writerIndex += length;
        return index;
    }

    private int read(int length) {
        if (readerIndex + length > writerIndex) {
            throw new IndexOutOfBoundsException("Read past the written bytes at " + readerIndex);
        }
        int index = readerIndex;
        readerIndex += length;
        return index;
    }
}
