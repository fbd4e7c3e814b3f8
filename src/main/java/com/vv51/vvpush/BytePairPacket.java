/*
 * Packet of type 0x2 whose body is two single bytes, read in order by parse and exposed through
 * getters.
 */
package com.vv51.vvpush;

import java.nio.ByteBuffer;

public class BytePairPacket extends Packet {

    private byte firstByte;
    private byte secondByte;

    public BytePairPacket(int channelId) {
        super(0x2, channelId);
    }

    @Override
    public void parse(ByteBuffer buffer) {

        firstByte = buffer.get();
        secondByte = buffer.get();
    }

    public byte getFirstByte() {
        return firstByte;
    }

    public byte getSecondByte() {
        return secondByte;
    }
}
