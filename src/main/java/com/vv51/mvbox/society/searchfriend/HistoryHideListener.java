/*
 * Hides SearchFriendInputActivity's history panel and brings the keyboard back up on the search
 * box when the history adapter calls onHide.
 */
package com.vv51.mvbox.society.searchfriend;

import android.view.View;

import com.vv51.mvbox.ui.action.BaseViewAction;

class HistoryHideListener implements HistoryHideCallback {
    final SearchFriendInputActivity activity;

    HistoryHideListener(SearchFriendInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHide() {
        activity.historyLayout.setVisibility(View.GONE);
        BaseViewAction.showKeyboard(activity, activity.searchEdit);
    }
}
