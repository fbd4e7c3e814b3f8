/*
 * Callback that reports a boolean result and a message string through onResult.
 */
package com.vv51.mvbox.my;

public abstract interface ResultCallback {
    public abstract void onResult(boolean ret, String msg);
}
