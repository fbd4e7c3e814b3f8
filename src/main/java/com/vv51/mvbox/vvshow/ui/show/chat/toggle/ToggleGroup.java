/*
 * Keeps a master switch, an extra switch and three sets of two indexed switches (A, B, C), all
 * true on construction. Indexed access is bounds-checked against the fixed size 2: out-of-range
 * writes are dropped silently and out-of-range reads return false, so callers cannot tell a
 * missing slot from a switch turned off.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.toggle;

public class ToggleGroup {
    private boolean master;
    private boolean extra;

    private boolean[] flagsA = null;
    private boolean[] flagsB = null;
    private boolean[] flagsC = null;

    /**
     * The arrays are created here and never replaced, which keeps every later index check against
     * 2 in line with their lengths.
     */
    public ToggleGroup() {
        flagsA = new boolean[2];
        flagsB = new boolean[2];
        flagsC = new boolean[2];

        for (int i = 0; i < 2; i++) {
            flagsA[i] = true;
            flagsB[i] = true;
            flagsC[i] = true;
        }

        this.master = true;
        this.extra = true;
    }

    /**
     * Example: setFlagC(2, true) changes nothing, and getFlagC(2) then returns false even though
     * both real slots still hold true.
     */
    public void setFlagC(int index, boolean value) {
        if (index >= 0 && index < 2) {
            this.flagsC[index] = value;
        }
    }

    public void setMaster(boolean master) {
        this.master = master;
    }

    public boolean getMaster() {
        return master;
    }

    public boolean getFlagC(int index) {
        if (index < 0 || index >= 2) {
            return false;
        }
        return this.flagsC[index];
    }

    public void setFlagA(int index, boolean value) {
        if (index >= 0 && index < 2) {
            this.flagsA[index] = value;
        }
    }

    public void setExtra(boolean extra) {
        this.extra = extra;
    }

    public boolean getExtra() {
        return this.extra;
    }

    public boolean getFlagA(int index) {
        if (index < 0 || index >= 2) {
            return false;
        }
        return this.flagsA[index];
    }

    public void setFlagB(int index, boolean value) {
        if (index >= 0 && index < 2) {
            this.flagsB[index] = value;
        }
    }

    public boolean getFlagB(int index) {
        if (index < 0 || index >= 2) {
            return false;
        }
        return this.flagsB[index];
    }
}
