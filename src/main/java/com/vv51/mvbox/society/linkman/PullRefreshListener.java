/*
 * When the user pulls to refresh, this clears isUpdateChecked and posts message 2, which
 * LinkmanMessageHandler turns into a call to initData.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.selfview.PullLoadListener;
import com.vv51.mvbox.selfview.PullToRefreshView;

class PullRefreshListener implements PullLoadListener {
    final LinkmanFragment f;

    PullRefreshListener(LinkmanFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onPullLoad(PullToRefreshView pullToRefreshView) {
        this.f.isUpdateChecked = false;
        this.f.handler.sendEmptyMessage(2);
    }
}
