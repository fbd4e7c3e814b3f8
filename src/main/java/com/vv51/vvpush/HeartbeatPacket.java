/*
 * Packet of type 0x3 with no body. parse reads nothing, and toOutPacket yields a header-only
 * packet for sending.
 */
package com.vv51.vvpush;

import java.nio.ByteBuffer;

public class HeartbeatPacket extends Packet {

    public HeartbeatPacket(int channelId) {
        super(0x3, channelId);
    }

    @Override
    public void parse(ByteBuffer buffer) {
    }

    @Override
    public boolean hasBody() {
        return false;
    }

    public OutPacket toOutPacket() {
        OutPacket outPacket = new OutPacket(getType(), getChannelId());
        return outPacket;
    }
}
