/*
 * Receives the index and item of a tapped header tile.
 */
package com.vv51.mvbox.discover.ui;

import com.vv51.mvbox.discover.DiscoverInfo;

public interface ItemClickListener {
    void onHeaderClick(int position, DiscoverInfo item);
}
