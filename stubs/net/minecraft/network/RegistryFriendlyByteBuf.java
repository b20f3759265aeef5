// Stand-in for Minecraft 1.21.1's net.minecraft.network.RegistryFriendlyByteBuf: a byte buffer with separate write and read positions.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Fixed capacity of 65536 bytes; Minecraft's buffer grows.
 */
public class RegistryFriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private int readerIndex;

    public void writeInt(int value) {
        bytes.putInt(value);
    }

    public int readInt() {
        int value = bytes.getInt(readerIndex);
        readerIndex += 4;
        return value;
    }

    public void writeLong(long value) {
        bytes.putLong(value);
    }

    public long readLong() {
        long value = bytes.getLong(readerIndex);
        readerIndex += 8;
        return value;
    }

    public void writeUtf(String value) {
        byte[] utf = value.getBytes(StandardCharsets.UTF_8);
        // A four-byte length replaces Minecraft's VarInt, with no maximum-length check.
        writeInt(utf.length);
        bytes.put(utf);
    }

    public String readUtf() {
        byte[] utf = new byte[readInt()];
        bytes.get(readerIndex, utf);
        readerIndex += utf.length;
        return new String(utf, StandardCharsets.UTF_8);
    }
}
