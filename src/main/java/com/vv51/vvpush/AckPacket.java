/*
 * Packet of type 0x4 that has no body, so parse reads nothing and toOutPacket sends only the
 * one-byte header.
 */
package com.vv51.vvpush;

import java.nio.ByteBuffer;

public class AckPacket extends Packet {
    public AckPacket(int channelId) {
        super(0x4, channelId);
    }

    @Override
    public void parse(ByteBuffer buffer) {

    }

    @Override
    public boolean hasBody() {
        return false;
    }

    public OutPacket toOutPacket() {
        // With no chunks written, OutPacket.send writes the header byte and skips the length
        // field.
        OutPacket outPacket = new OutPacket(getType(), getChannelId());
        return outPacket;
    }
}
