/*
 * Callback contract with a single back method for implementers to handle.
 */
package com.vv51.mvbox.selfview.gift;

public interface BackListener {
    void back();
}
