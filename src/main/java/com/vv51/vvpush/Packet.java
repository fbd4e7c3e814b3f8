/*
 * Base type for received packets. It holds the type and channel id from the header and provides
 * big-endian field readers that subclasses call from parse. create maps a header type to its
 * subclass. Integer fields are unsigned and narrower than their Java types, while byte arrays and
 * strings carry a 4-byte signed length. Every reader throws BufferUnderflowException when the
 * buffer holds too few bytes.
 */
package com.vv51.vvpush;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public abstract class Packet {

    /**
     * Zero bytes prepended so that the narrow wire values fill the high part of a wider buffer.
     * They are only read, never changed.
     */
    static byte[] zeroPadding4 = new byte[4];
    static byte[] zeroPadding2 = new byte[2];
    private int type;
    private int channelId;

    public Packet(int type, int channelId) {
        this.type = type;
        this.channelId = channelId;
    }

    /**
     * Reads 4 bytes behind four zero bytes and decodes 8 bytes, giving an unsigned value. The
     * bytes FF FF FF FE yield 4294967294.
     */
    public static long readLong(ByteBuffer buffer) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        byteBuffer.put(zeroPadding4);
        byteBuffer.put(buffer.get());
        byteBuffer.put(buffer.get());
        byteBuffer.put(buffer.get());
        byteBuffer.put(buffer.get());
        byteBuffer.flip();
        return byteBuffer.getLong();
    }

    /**
     * Reads 2 bytes behind two zeros, giving a value in 0..65535. For example, FF FF yields 65535.
     */
    public static int readInt(ByteBuffer buffer) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        byteBuffer.put(zeroPadding2);
        byteBuffer.put(buffer.get());
        byteBuffer.put(buffer.get());
        byteBuffer.flip();
        return byteBuffer.getInt();
    }

    public abstract void parse(ByteBuffer buffer);

    /**
     * Returns true unless a subclass overrides it. The types without a payload override it to
     * return false.
     */
    public boolean hasBody() {
        return true;
    }

    public String readString(ByteBuffer buffer) {
        byte[] strBytes = readBytes(buffer);
        return new String(strBytes);
    }

    /**
     * The length is a signed 4-byte int. A negative value, or one larger than what remains, throws
     * before any allocation, so a corrupt length cannot cause an oversized array.
     */
    public byte[] readBytes(ByteBuffer buffer) {
        int length = buffer.getInt();
        if (length < 0 || length > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return bytes;
    }

    public int getType() {
        return type;
    }

    public int getChannelId() {
        return channelId;
    }

    /**
     * Returns null for any type outside 0x1..0xb, such as 0 or 0xc.
     */
    public static Packet create(int type, int channelId) {
        Packet packet = null;
        switch (type) {
            case 0x1:
                packet = new LoginPacket(channelId);
                break;
            case 0x2:
                packet = new BytePairPacket(channelId);
                break;
            case 0x3:
                packet = new HeartbeatPacket(channelId);
                break;
            case 0x4:
                packet = new AckPacket(channelId);
                break;
            case 0x5:
                packet = new MediaPacket(channelId);
                break;
            case 0x6:
                packet = new TimestampPacket(channelId);
                break;
            case 0x7:
                packet = new LengthPacket(channelId);
                break;
            case 0x8:
                packet = new IdPacket(channelId);
                break;
            case 0x9:
                packet = new SequencePacket(channelId);
                break;
            case 0xa:
                packet = new ReservedPacket(channelId);
                break;
            case 0xb:
                packet = new FlagPacket(channelId);
                break;
        }
        return packet;
    }
}
