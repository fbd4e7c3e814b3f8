/*
 * Receives the position and item of a tapped grid entry.
 */
package com.vv51.mvbox.discover.ui;

public interface DiscoverListCallback<T> {
    void onItemClick(int position, T content);
}
