/*
 * Turns a footer pull on the fans list into empty message 4, the code FansMessageHandler handles
 * as load more.
 */
package com.vv51.mvbox.society.linkman;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

class FansFooterRefreshListener implements FooterRefreshListener {
    final FansActivity activity;

    FansFooterRefreshListener(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshBase request) {
        activity.logger.log("onFooterRefresh");
        // The handler advances the active pager and reloads, so this listener holds no paging
        // state.
        activity.messageHandler.sendEmptyMessage(4);
    }
}
