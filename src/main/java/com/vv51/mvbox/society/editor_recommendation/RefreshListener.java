/*
 * Handles a pull on the list header. It sets the activity's load mode to 2 and asks the presenter
 * to load more messages.
 */
package com.vv51.mvbox.society.editor_recommendation;

import android.widget.ListView;

import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;

class RefreshListener implements HeaderRefreshListener<ListView> {
    final SocietyEditorRecommendationActivity activity;

    RefreshListener(SocietyEditorRecommendationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshRequest) {
        // The mode must be set before loadMore, because loadMore can post a refresh that reaches
        // showList, and mode 2 makes showList keep the reading position.
        activity.loadMode = 2;
        activity.presenter.loadMore();
    }
}
