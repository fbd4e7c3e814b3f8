package com.vv51.mvbox;

/**
 * Interface definition for a callback to be invoked when the media source is ready for playback.
 */
public interface OnPreparedListener {
    /**
     * Called when the media file is ready for playback.
     */
    public void onPrepared(UBPlayerKernel mp);
}
