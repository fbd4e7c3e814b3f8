/*
 * Forwards the pull-up footer refresh to the activity's loadSongsList; the PullToRefreshBase
 * argument is not used.
 */
package com.vv51.mvbox.musicbox.finalpage;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

/**
 * 上拉刷新监听器
 *
 */
class PullRefreshListener implements FooterRefreshListener {

    final MusicboxFinalPageActivity activity;

    PullRefreshListener(MusicboxFinalPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshBase request) {
        activity.loadSongsList();
    }
}
