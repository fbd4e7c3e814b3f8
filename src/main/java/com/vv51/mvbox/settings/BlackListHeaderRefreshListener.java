/*
 * Turns a pull on the list header into command 100 on the blacklist page, the same command the
 * page sends on show to load the list.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.selfview.PullToRefreshView;
import com.vv51.mvbox.selfview.PullLoadListener;

class BlackListHeaderRefreshListener implements PullLoadListener {
    final BlackListPage outer;

    BlackListHeaderRefreshListener(BlackListPage outer) {
        this.outer = outer;
    }

    @Override
    public void onPullLoad(PullToRefreshView pullToRefreshView) {
        outer.sendCommand(100);
    }
}
