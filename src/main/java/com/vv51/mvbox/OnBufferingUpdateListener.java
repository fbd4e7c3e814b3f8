package com.vv51.mvbox;

/**
 * Callback invoked with the buffering progress of the media.
 */
public interface OnBufferingUpdateListener {
    /**
     * percent is taken from message arg1, unchecked.
     */
    public void onBufferingUpdate(UBPlayerKernel mp, int percent);
}
