/*
 * Sends taps on the scroll tracker's items to openItem, which checks the network before launching
 * the player; the position is not used.
 */
package com.vv51.mvbox.discover.header;

import com.vv51.mvbox.discover.ui.DiscoverListCallback;
import com.vv51.mvbox.module.ShowInfo;

class HeaderItemListener implements DiscoverListCallback<ShowInfo> {
    final DiscoverHeaderPresenter presenter;

    HeaderItemListener(DiscoverHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(int position, ShowInfo info) {
        presenter.openItem(info);
    }
}
