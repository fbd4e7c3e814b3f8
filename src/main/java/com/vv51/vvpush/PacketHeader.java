/*
 * Packs two 4-bit values into one byte and splits them back out: high is the top nibble, low the
 * bottom.
 */
package com.vv51.vvpush;

public class PacketHeader {

    private byte packed;

    private int high;
    private int low;

    public PacketHeader(byte packed) {
        this.packed = packed;
        // Masking with 0xf0 cancels the sign extension of the byte, so 0xB5 gives high 11 and low
        // 5.
        this.high = (0xf0 & packed) >> 4;
        this.low = 0xf & packed;
    }

    public PacketHeader(int high, int low) {
        this.high = high;
        this.low = low;

        // Only the low 4 bits of each argument are kept in packed, while getHigh and getLow return
        // the arguments as given.
        this.packed = (byte) ((((high & 0xf) << 4) | (low & 0xf)));
    }

    public int getHigh() {
        return high;
    }

    public int getLow() {
        return low;
    }

    public byte getPacked() {
        return packed;
    }
}
