/*
 * Scores the state as follows: a level in -4..4 with no index gives 4, an index in 0..5 with no
 * level gives 5, and anything else gives 0, including when both are unset.
 */
package com.vv51.mvbox.media.effect;

public class DefaultEffectState extends EffectState {

    @Override
    public int evaluate() {
        int status = 4;
        if (-1 == index) {
            if (level > 4 || level < -4) {
                status = 0;
            }
        } else {
            if (-255 == level) {
                if (index >= -1 && index <= 5) {
                    status = 5;
                } else {
                    status = 0;
                }
            } else {
                status = 0;
            }
        }
        return status;
    }

}
