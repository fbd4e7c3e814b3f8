/*
 * Packet of type 0xb whose one-byte body is parsed into mode.
 */
package com.vv51.vvpush;

import java.nio.ByteBuffer;

public class FlagPacket extends Packet {

    private byte mode;

    public FlagPacket(int channelId) {
        super(0xb, channelId);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        mode = buffer.get();
    }
}
