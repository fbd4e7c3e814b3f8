/*
 * Turns a header pull on the fans list into empty message 5, the code FansMessageHandler handles
 * as pull to refresh.
 */
package com.vv51.mvbox.society.linkman;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;

class FansHeaderRefreshListener implements HeaderRefreshListener {
    final FansActivity activity;

    FansHeaderRefreshListener(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshBase request) {
        activity.logger.log("onHeaderRefresh");
        // The handler restarts the active pager and reloads, so this listener holds no paging
        // state.
        activity.messageHandler.sendEmptyMessage(5);
    }
}
