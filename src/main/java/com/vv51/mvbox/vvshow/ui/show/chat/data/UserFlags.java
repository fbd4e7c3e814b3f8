/*
 * Keeps one user's state record for the chat: a long flags word queried with single-bit masks, a
 * text, numeric attributes, a 40-slot short buffer with start and end indexes, and a speaking
 * switch. Fields are read and written through plain accessors with no checks between them, so
 * callers decide what the values mean together. The masks are int constants, so every test or
 * update widens them to long before combining them with flags.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.data;

public class UserFlags {
    /**
     * Each FLAG_n is the single bit 1 << (n - 1) of an int; FLAG_26 to FLAG_31 are not defined, so
     * bits 25 to 30 have no name here.
     */
    public static int FLAG_1    = 0x00000001;
    public static int FLAG_2    = 0x00000002;
    public static int FLAG_3    = 0x00000004;
    public static int FLAG_4    = 0x00000008;
    public static int FLAG_5    = 0x00000010;
    public static int FLAG_6    = 0x00000020;
    public static int FLAG_7    = 0x00000040;
    public static int FLAG_8    = 0x00000080;
    public static int FLAG_9    = 0x00000100;
    public static int FLAG_10   = 0x00000200;
    public static int FLAG_11   = 0x00000400;
    public static int FLAG_12   = 0x00000800;
    public static int FLAG_13   = 0x00001000;
    public static int FLAG_14   = 0x00002000;
    public static int FLAG_15   = 0x00004000;
    public static int FLAG_16   = 0x00008000;
    public static int FLAG_17   = 0x00010000;
    public static int FLAG_18   = 0x00020000;
    public static int FLAG_19   = 0x00040000;
    public static int FLAG_20   = 0x00080000;
    public static int FLAG_21   = 0x00100000;
    public static int FLAG_22   = 0x00200000;
    public static int FLAG_23   = 0x00400000;
    public static int FLAG_24   = 0x00800000;
    public static int FLAG_25   = 0x01000000;
    public static int FLAG_32   = 0x80000000;

    /**
     * SAMPLE_COUNT only sizes the initial buffer; an array passed to setBuffer may have any
     * length.
     */
    private static int SAMPLE_COUNT = 40;
    short[] buffer = new short[SAMPLE_COUNT];
    /**
     * Both indexes start at -1, not 0, and are later stored as given, with no check against the
     * buffer length.
     */
    private int startIndex = -1;
    private int endIndex = -1;

    long sequence = 0;
    String text = "";
    int kind = 0;
    int typeCode = 0;
    int width = 0;
    int height = 0;
    int depth = 0;
    long flags = 0;
    short alpha = 0;
    short beta = 0;
    int offsetX = 0;
    int offsetY = 0;

    /** Whether the user is speaking on a mic now. */
    boolean speaking;

    public void setSpeaking(boolean on) {
        speaking = on;
    }

    public long getSequence() {
        return this.sequence;
    }

    public void setKind(int value) {
        this.kind = value;
    }

    public void setSequence(long value) {
        this.sequence = value;
    }

    public void setText(String content) {
        this.text = content;
    }

    public void setAlpha(short value) {
        this.alpha = value;
    }

    /**
     * FLAG_17 is bit 16 (0x10000). Clearing uses ~FLAG_17, a negative int, which sign-extends to a
     * long with all upper 32 bits set, so only bit 16 of flags changes; for example, 0x1_0001_0000
     * becomes 0x1_0000_0000.
     */
    public void setFlag17(boolean on) {
        if (on) {
            this.flags |= FLAG_17;
        } else {
            this.flags &= ~FLAG_17;
        }
    }

    /**
     * Stores the caller's array itself, so later writes by the caller show up through getBuffer,
     * and the other way round.
     */
    public void setBuffer(short[] data) {
        this.buffer = data;
    }

    /**
     * A null text, possible after setText(null), is reported as an empty string, so callers never
     * get null here.
     */
    public String getText() {
        return text != null ? text : "";
    }

    public void setTypeCode(int code) {
        this.typeCode = code;
    }

    /**
     * Replaces every bit at once, including any bit set earlier through setFlag17.
     */
    public void setFlags(long value) {
        this.flags = value;
    }

    public void setBeta(short value) {
        this.beta = value;
    }

    public int getKind() {
        return this.kind;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getTypeCode() {
        return this.typeCode;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public void setDepth(int value) {
        this.depth = value;
    }

    public short[] getBuffer() {
        return this.buffer;
    }

    public int getWidth() {
        return this.width;
    }

    public void setOffsetX(int value) {
        this.offsetX = value;
    }

    public int getHeight() {
        return this.height;
    }

    public void setOffsetY(int value) {
        this.offsetY = value;
    }

    public int getDepth() {
        return this.depth;
    }

    public void setStartIndex(int value) {
        this.startIndex = value;
    }

    public long getFlags() {
        return this.flags;
    }

    public void setEndIndex(int value) {
        this.endIndex = value;
    }

    public short getAlpha() {
        return this.alpha;
    }

    public short getBeta() {
        return this.beta;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public boolean hasFlag1() {
        return (this.flags & FLAG_1) != 0;
    }

    /**
     * FLAG_9 overrides FLAG_17: flags 0x10100 gives false, 0x10000 gives true, and 0x100 gives
     * false.
     */
    public boolean hasFlag17WithoutFlag9() {
        if ((this.flags & FLAG_9) != 0) {
            return false;
        }
        return (this.flags & FLAG_17) != 0;
    }

    public boolean hasFlag20() {
        return (this.flags & FLAG_20) != 0;
    }

    // FLAG_32 widens to a long with all upper bits set
    public boolean hasFlag32() {
        return (this.flags & FLAG_32) != 0;
    }

    /**
     * Compares against the literal 20 only; any other typeCode, including the default 0, gives
     * false.
     */
    public boolean isType20() {
        return this.typeCode == 20;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public int getEndIndex() {
        return this.endIndex;
    }
}
