/*
 * Forwards song taps from the grid adapter to the page presenter's list callback, passing the
 * position and item unchanged and reading the callback at tap time.
 */
package com.vv51.mvbox.discover.ui;

import com.vv51.mvbox.discover.grid.OnSongItemClickListener;
import com.vv51.mvbox.module.ShowInfo;

class AdapterItemClickListener implements OnSongItemClickListener {
    final DiscoverPagePresenter page;

    AdapterItemClickListener(DiscoverPagePresenter page) {
        this.page = page;
    }

    @Override
    public void onItemClick(int position, ShowInfo content) {
        page.listCallback.onItemClick(position, content);
    }
}
