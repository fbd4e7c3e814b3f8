/*
 * Login packet of type 0x1. Its body is one flag byte followed by name and value, each a 4-byte
 * length plus bytes in the default charset.
 */
package com.vv51.vvpush;

import java.nio.ByteBuffer;

public class LoginPacket extends Packet {

    private byte flag;
    private String name;
    private String value;

    public LoginPacket(int channelId) {
        super(0x1, channelId);
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void parse(ByteBuffer buffer) {
        flag = buffer.get();
        name = readString(buffer);
        value = readString(buffer);
    }

    /**
     * name and value must be set, because writeString calls getBytes on them. With name "ab" and
     * value "xyz" the body is 1 + 6 + 7 = 14 bytes.
     */
    public OutPacket toOutPacket() {
        OutPacket outPacket = new OutPacket(getType(), getChannelId());
        outPacket.writeByte(flag);
        outPacket.writeString(name);
        outPacket.writeString(value);
        return outPacket;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
