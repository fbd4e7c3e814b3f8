/*
 * Scores the state by the constructor's mode. Mode 2 checks only the level, mode 3 accepts either
 * an index or a level, and any other mode gives 4.
 */
package com.vv51.mvbox.media.effect;

public class ModeEffectState extends EffectState {

    private int mode;

    public ModeEffectState(int mode) {
        this.mode = mode;
    }

    @Override
    public int evaluate() {
        int status = 0;
        if (2 == mode) {
            // evaluate clears the index in mode 2, so a later getIndex returns -1.
            index = -1;
            if (level > 4 || level < -4) {
                status = 0;
            } else {
                status = 1;
            }
        } else if (3 == mode) {
            // A fresh state, with both fields unset, lands here with index -1 and scores 3.
            if (-255 == level) {
                if (index < -1 || index > 5) {
                    status = 0;
                } else {
                    status = 3;
                    level = -255;
                }
            } else if (-1 == index) {
                if (level > 4 || level < -4) {
                    status = 0;
                } else {
                    status = 2;
                    index = -1;
                }
            } else {
                status = 4;
            }
        } else {
            status = 4;
        }
        return status;
    }

}
