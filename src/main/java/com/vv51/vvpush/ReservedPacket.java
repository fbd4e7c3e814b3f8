/*
 * Packet of type 0xa that has no body and parses nothing.
 */
package com.vv51.vvpush;

import java.nio.ByteBuffer;

public class ReservedPacket extends Packet {
    public ReservedPacket(int channelId) {
        super(0xa, channelId);
    }

    @Override
    public void parse(ByteBuffer buffer) {

    }

    @Override
    public boolean hasBody() {
        return false;
    }


}
