/*
 * Forwards each pull-to-load gesture from PullToRefreshView to ChatFragment as command 1004.
 */
package com.vv51.mvbox.society.chat;

import com.vv51.mvbox.selfview.PullLoadListener;
import com.vv51.mvbox.selfview.PullToRefreshView;

class PullRefreshListener implements PullLoadListener {
    final ChatFragment fragment;

    PullRefreshListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullLoad(PullToRefreshView view) {
        fragment.sendCommand(1004);
    }
}
