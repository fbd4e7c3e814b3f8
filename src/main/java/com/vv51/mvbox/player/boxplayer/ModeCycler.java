/*
 * Cycles through a fixed, non-empty list of mode values by index; the constructor throws on null
 * or empty input.
 */
package com.vv51.mvbox.player.boxplayer;

import java.util.List;

public class ModeCycler {
    private int index;
    private List<Integer> modes;

    public ModeCycler(List<Integer> modes) {
        this.index = 0;

        if (modes == null || modes.size() == 0) {
            throw new RuntimeException("mode is null");
        } else {
            this.modes = modes;
        }
    }

    public int nextMode() {
        // The index is incremented before reading, so with modes [a, b, c] successive calls give
        // b, c, a.
        index = 1 + index;
        return modes.get(index % modes.size());
    }

    public int setMode(int i) {
        // Out-of-range indices are still stored and return -1. An index such as -1 also makes
        // currentMode return -1, because Java's % keeps the sign.
        this.index = i;
        if (i < 0 || i >= modes.size()) {
            return -1;
        }
        return modes.get(i);
    }

    public int currentMode() {
        int i = index % modes.size();
        if (i < 0 || i >= modes.size()) {
            return -1;
        }
        return modes.get(i);
    }
}
