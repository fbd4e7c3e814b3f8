/*
 * Forwards a header pull on the attention list to the activity's messageHandler as empty message
 * 5, logging it first; the handler decides what refresh follows.
 */
package com.vv51.mvbox.society.linkman;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;

class AttentionHeaderRefreshListener implements HeaderRefreshListener {
    final AttentionActivity activity;

    AttentionHeaderRefreshListener(AttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshBase request) {
        activity.logger.log("onHeaderRefresh");
        // The refresh runs later in the handler, not inside this pull callback.
        activity.messageHandler.sendEmptyMessage(5);
    }
}
