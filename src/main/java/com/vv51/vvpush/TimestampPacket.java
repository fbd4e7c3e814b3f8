/*
 * Packet of type 0x6 carrying one timestamp as 4 big-endian bytes in both directions.
 */
package com.vv51.vvpush;

import java.nio.ByteBuffer;

public class TimestampPacket extends Packet {
    private long timestamp;

    public TimestampPacket(int channelId) {
        super(0x6, channelId);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void parse(ByteBuffer buffer) {
        timestamp = readLong(buffer);
    }

    /**
     * Only the low 32 bits are sent, so a value round-trips through parse only within
     * 0..4294967295.
     */
    public OutPacket toOutPacket() {
        OutPacket outPacket = new OutPacket(getType(), getChannelId());
        outPacket.writeLong(timestamp);
        return outPacket;
    }
}
