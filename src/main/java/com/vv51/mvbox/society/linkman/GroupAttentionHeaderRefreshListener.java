/*
 * On a pull-down (header) refresh, resets paging to the start, turns footer refresh back on and
 * posts message 5 to the activity's uiHandler.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;

final class GroupAttentionHeaderRefreshListener implements HeaderRefreshListener {
    private final GroupAttentionActivity activity;

    GroupAttentionHeaderRefreshListener(GroupAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshRequest) {
        activity.logger.info("onHeaderRefresh");
        // The offset is cleared before the message is posted, so the handler reads the reset
        // value.
        activity.offset = 0;
        activity.pullToRefresh.setCanNotFootRefresh(false);
        activity.uiHandler.sendEmptyMessage(5);
    }
}
