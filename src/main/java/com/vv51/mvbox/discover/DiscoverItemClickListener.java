/*
 * Forwards three-column grid clicks to the owning fragment, but looks the item up by index in the
 * owner's params list and ignores the clicked item passed in.
 */
package com.vv51.mvbox.discover;

import com.vv51.mvbox.discover.grid.OnThreeColumnItemClickListener;

class DiscoverItemClickListener implements OnThreeColumnItemClickListener {
    final DiscoverThreeColumnFragment owner;

    DiscoverItemClickListener(DiscoverThreeColumnFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int index, DiscoverItem clickedItem) {
        DiscoverItem item = owner.getParams().items.get(index);
        owner.onItemClicked(index, item);
    }
}
