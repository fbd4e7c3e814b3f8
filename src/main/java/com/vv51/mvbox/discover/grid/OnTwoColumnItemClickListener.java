/*
 * Callback receiving the tapped item and its index in the whole list, not its row.
 */
package com.vv51.mvbox.discover.grid;

import com.vv51.mvbox.discover.DiscoverItem;

public interface OnTwoColumnItemClickListener {
    void onItemClick(int position, DiscoverItem item);
}
