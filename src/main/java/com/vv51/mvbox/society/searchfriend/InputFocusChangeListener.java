/*
 * A focus listener for the search box of SearchFriendInputActivity; focus changes have no effect.
 */
package com.vv51.mvbox.society.searchfriend;

import android.view.View;

class InputFocusChangeListener implements View.OnFocusChangeListener {
    final SearchFriendInputActivity activity;

    InputFocusChangeListener(SearchFriendInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
