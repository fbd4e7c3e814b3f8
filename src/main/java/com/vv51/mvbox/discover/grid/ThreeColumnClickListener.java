/*
 * Click handler for one three-column cell. It captures the item's index in the whole list and the
 * item itself at bind time. When the cell is clicked, it passes both to the adapter's listener.
 */
package com.vv51.mvbox.discover.grid;

import android.view.View;

import com.vv51.mvbox.discover.DiscoverItem;

class ThreeColumnClickListener implements View.OnClickListener {
    final int index;
    final DiscoverItem item;
    final DiscoverThreeColumnAdapter adapter;
    ThreeColumnClickListener(DiscoverThreeColumnAdapter adapter, int index, DiscoverItem item) {
        this.adapter = adapter;
        this.index = index;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so the one currently set on the adapter is used.
        adapter.listener.onItemClick(index, item);
    }
}
