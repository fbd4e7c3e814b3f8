package com.vv51.mvbox;

/**
 * Callback that receives an integer status code and a string value.
 */
public interface OnStatusChangedListener {
    void onStatus(int status, String value);
}
