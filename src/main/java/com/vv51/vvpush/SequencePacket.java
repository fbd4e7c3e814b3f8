/*
 * Packet of type 0x9 carrying one sequence number as 4 big-endian bytes in both directions.
 */
package com.vv51.vvpush;

import java.nio.ByteBuffer;

public class SequencePacket extends Packet {
    private long sequence;

    public SequencePacket(int channelId) {
        super(0x9, channelId);
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    @Override
    public void parse(ByteBuffer buffer) {
        sequence = readLong(buffer);
    }

    /**
     * Only the low 32 bits are written, so values round-trip through parse only within
     * 0..4294967295.
     */
    public OutPacket toOutPacket() {
        OutPacket outPacket = new OutPacket(getType(), getChannelId());
        outPacket.writeLong(sequence);
        return outPacket;
    }
}
