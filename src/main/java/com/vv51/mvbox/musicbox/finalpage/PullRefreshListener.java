package com.vv51.mvbox.musicbox.finalpage;

import com.a.a.a.h;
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
    public void onFooterRefresh(h request) {
        activity.loadSongsList();
    }
}
