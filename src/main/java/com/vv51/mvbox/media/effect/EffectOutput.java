/*
 * Effect operations for callers, which EffectController implements over an IUBEffecter.
 */
package com.vv51.mvbox.media.effect;

public interface EffectOutput {

    public void setRate(float rate);

    public void setEffect(int effect);

    public void selectEffect(int effectIndex, int category);

}
