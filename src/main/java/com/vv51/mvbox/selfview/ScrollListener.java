/*
 * Receives a view's current vertical scroll offset in pixels.
 */
package com.vv51.mvbox.selfview;

public interface ScrollListener {
    void onScrolled(int scrollY);
}
