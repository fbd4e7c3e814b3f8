/*
 * Forwards a footer pull on the attention list to the activity's messageHandler as empty message
 * 4, logging it first; the handler decides what loading follows.
 */
package com.vv51.mvbox.society.linkman;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

class AttentionFooterRefreshListener implements FooterRefreshListener {
    final AttentionActivity activity;

    AttentionFooterRefreshListener(AttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshBase request) {
        activity.logger.log("onFooterRefresh");
        // Posting instead of loading here returns the pull callback at once and leaves the reload
        // to the handler.
        activity.messageHandler.sendEmptyMessage(4);
    }
}
