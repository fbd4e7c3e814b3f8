/*
 * Empties the search box when its clear icon is tapped and puts focus back in it. Clearing the
 * text also fires InputTextWatcher, which hides the icon and shows the cancel label.
 */
package com.vv51.mvbox.society.searchfriend;

import android.view.View;

import net.m618070.k70e43.R;

class ClearEditClickListener implements View.OnClickListener {
    final SearchFriendInputActivity activity;

    ClearEditClickListener(SearchFriendInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_clear_edit:
                activity.searchEdit.setText("");
                activity.searchEdit.setFocusable(true);
                activity.searchEdit.requestFocus();
                break;
            default:
                break;
        }
    }
}
