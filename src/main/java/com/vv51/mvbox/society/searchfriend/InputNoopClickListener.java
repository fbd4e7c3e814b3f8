/*
 * A click listener for the search box that reads the view id and has no other effect.
 */
package com.vv51.mvbox.society.searchfriend;

import android.view.View;

class InputNoopClickListener implements View.OnClickListener {
    final SearchFriendInputActivity activity;

    InputNoopClickListener(SearchFriendInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
