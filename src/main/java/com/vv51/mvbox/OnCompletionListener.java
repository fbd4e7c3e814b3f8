package com.vv51.mvbox;

/**
 * Interface definition for a callback to be invoked when playback of a media source has completed.
 */
public interface OnCompletionListener {
    /**
     * Called when the end of a media source has been reached during playback.
     */
    public void onCompletion(UBPlayerKernel mp);
}
