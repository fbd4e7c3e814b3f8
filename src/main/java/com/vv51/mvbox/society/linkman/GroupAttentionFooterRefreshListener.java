/*
 * Turns a pull-up (footer) refresh gesture into message 4 on the activity's uiHandler, logging it
 * first. The handler decides what that message does.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

final class GroupAttentionFooterRefreshListener implements FooterRefreshListener {
    private final GroupAttentionActivity activity;

    GroupAttentionFooterRefreshListener(GroupAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshRequest) {
        activity.logger.info("onFooterRefresh");
        activity.uiHandler.sendEmptyMessage(4);
    }
}
