/*
 * Packet of type 0x8 whose body is a 4-byte unsigned id, read as a long in 0..4294967295.
 */
package com.vv51.vvpush;

import java.nio.ByteBuffer;

public class IdPacket extends Packet {
    private long id;

    public IdPacket(int channelId) {
        super(0x8, channelId);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        id = readLong(buffer);
    }

    public long getId() {
        return id;
    }
}
