package com.vv51.mvbox;

/**
 * Callback invoked when a playback error occurs; returns true if the error was handled.
 */
public interface OnErrorListener {
    /**
     * Returning true suppresses the following completion callback.
     */
    boolean onError(UBPlayerKernel mp, int what, int extra);
}
