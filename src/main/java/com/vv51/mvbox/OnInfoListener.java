package com.vv51.mvbox;

/**
 * Interface definition of a callback to be invoked to communicate some info and/or warning about the media or its playback.
 */
public interface OnInfoListener {
    /**
     * The result is not used by the event handler.
     */
    boolean onInfo(UBPlayerKernel mp, int what, int extra);
}
