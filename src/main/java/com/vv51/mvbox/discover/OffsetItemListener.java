/*
 * Forwards grid item clicks to the owner and adds the owner's pageOffset to the index. For
 * example, pageOffset 6 and index 2 give 8.
 */
package com.vv51.mvbox.discover;

import com.vv51.mvbox.discover.grid.OnThreeColumnItemClickListener;

/**
 * Item点击监听器
 */
class OffsetItemListener implements OnThreeColumnItemClickListener {
    final DiscoverStyle3Fragment owner;

    OffsetItemListener(DiscoverStyle3Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int index, DiscoverItem item) {
        owner.onItemClicked(owner.pageOffset + index, item);
    }
}
