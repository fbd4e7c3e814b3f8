/*
 * Packet of type 0x7 carrying one length value. It is read and written as 4 big-endian bytes.
 */
package com.vv51.vvpush;

import java.nio.ByteBuffer;

public class LengthPacket extends Packet {
    private long length;

    public LengthPacket(int channelId) {
        super(0x7, channelId);
    }

    public void setLength(long length) {
        this.length = length;
    }

    @Override
    public void parse(ByteBuffer buffer) {
        length = readLong(buffer);
    }

    /**
     * Only the low 32 bits are sent, so a value round-trips through parse only within
     * 0..4294967295.
     */
    public OutPacket toOutPacket() {
        OutPacket outPacket = new OutPacket(getType(), getChannelId());
        outPacket.writeLong(length);
        return outPacket;
    }
}
