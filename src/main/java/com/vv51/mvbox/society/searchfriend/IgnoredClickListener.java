/*
 * A click listener for SearchFriendPresenter whose click reads the view id and does nothing else.
 */
package com.vv51.mvbox.society.searchfriend;

import android.view.View;

class IgnoredClickListener implements View.OnClickListener {
    final SearchFriendPresenter owner;

    IgnoredClickListener(SearchFriendPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
