package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.core.BlockPos;

/** Stand-in for Minecraft's FriendlyByteBuf: a packet's bytes, written then read back in order. */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private DataInputStream in() {
        // The read stream snapshots the bytes on first read, so anything written after that is
        // never read back.
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        return writeLong(pos.asLong());
    }

    public BlockPos readBlockPos() {
        return BlockPos.of(readLong());
    }

    public FriendlyByteBuf writeLong(long value) {
        try {
            out.writeLong(value);
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        }
        return this;
    }

    public long readLong() {
        try {
            return in().readLong();
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        }
    }

    public FriendlyByteBuf writeByteArray(byte[] array) {
        try {
            out.writeInt(array.length);
            out.write(array);
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        }
        return this;
    }

    public byte[] readByteArray() {
        try {
            return in().readNBytes(in().readInt());
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        }
    }

    public FriendlyByteBuf writeUtf(String text) {
        try {
            out.writeUTF(text);
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        }
        return this;
    }

    public String readUtf() {
        try {
            return in().readUTF();
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        }
    }

    public FriendlyByteBuf writeVarInt(int value) {
        // Writes a fixed eight-byte long, unlike vanilla's one-to-five-byte variable-length
        // encoding, so sizes differ but round trips match.
        return writeLong(value);
    }

    public int readVarInt() {
        return (int) readLong();
    }
}
