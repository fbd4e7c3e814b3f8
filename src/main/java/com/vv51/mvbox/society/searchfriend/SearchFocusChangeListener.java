/*
 * A focus listener for SearchFriendPresenter's search box; focus changes have no effect.
 */
package com.vv51.mvbox.society.searchfriend;

import android.view.View;

class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final SearchFriendPresenter owner;

    SearchFocusChangeListener(SearchFriendPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
