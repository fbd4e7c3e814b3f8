package com.vv51.mvbox;

/**
 * Interface definition of a callback to be invoked when the video size is first known or updated
 */
public interface OnVideoSizeChangedListener {
    /**
     * width and height come from message arg1 and arg2.
     */
    public void onVideoSizeChanged(UBPlayerKernel mp, int width, int height);
}
