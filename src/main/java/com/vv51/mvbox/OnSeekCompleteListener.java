package com.vv51.mvbox;

/**
 * Interface definition of a callback to be invoked indicating the completion of a seek operation.
 */
public interface OnSeekCompleteListener {
    /**
     * Sent from the handler on message 4.
     */
    public void onSeekComplete(UBPlayerKernel mp);
}
