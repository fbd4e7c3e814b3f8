/*
 * Packet of type 0x5 whose body holds three fields in order: a 4-byte unsigned session id, a
 * length-prefixed token string and a length-prefixed payload.
 */
package com.vv51.vvpush;

import java.nio.ByteBuffer;

public class MediaPacket extends Packet {

    private long sessionId;
    private String token;
    private byte[] payload;

    public MediaPacket(int channelId) {
        super(0x5, channelId);
    }

    @Override
    public void parse(ByteBuffer buffer) {

        sessionId = readLong(buffer);
        token = readString(buffer);
        payload = readBytes(buffer);
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns the array filled by parse itself, so callers share it.
     */
    public byte[] getPayload() {
        return payload;
    }
}
