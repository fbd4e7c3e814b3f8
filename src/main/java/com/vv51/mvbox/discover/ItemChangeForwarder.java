/*
 * Passes list item clicks straight to the fragment's onItemClicked, keeping the index the list
 * reported.
 */
package com.vv51.mvbox.discover;

import com.vv51.mvbox.discover.ui.DiscoverListCallback;

class ItemChangeForwarder implements DiscoverListCallback<DiscoverItem> {
    final DiscoverStyle3Fragment owner;

    ItemChangeForwarder(DiscoverStyle3Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int index, DiscoverItem item) {
        owner.onItemClicked(index, item);
    }
}
