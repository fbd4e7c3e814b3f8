package com.vv51.mvbox.selfview.lyrics;

/**
 * Receives the line a touch scroll settled on.
 */
public interface ScrollStatusListener {
    /**
     * this function is call when a touch scroll settles on a line
     * @param line the line index scrolled to
     */
    public void onLineChanged(int line);
}
