/*
 * Handles the search/cancel button and the save button of SearchFriendInputActivity. In cancel
 * mode the button empties the box and closes the page; otherwise it switches to cancel, hides the
 * keyboard and runs the search. The save button only hides the keyboard and searches.
 */
package com.vv51.mvbox.society.searchfriend;

import android.view.View;

import com.vv51.mvbox.ui.action.BaseViewAction;

import net.m618070.k70e43.R;

class InputControlClickListener implements View.OnClickListener {
    final SearchFriendInputActivity activity;

    InputControlClickListener(SearchFriendInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search_control:
                if (activity.cancelMode) {
                    activity.searchEdit.setText("");
                    activity.finish();
                    break;
                } else {
                    // change to cancel
                    activity.searchButton
                            .setText(R.string.cancel);
                    BaseViewAction.hideKeyboard(activity,
                            activity.searchEdit);
                    // doSearch reads the box, so it must run before the text is cleared; clearing
                    // first would make it see empty text and only show the input toast.
                    activity.doSearch();
                    activity.cancelMode = true;
                    activity.searchEdit.setText("");
                    break;
                }
            case R.id.btn_my_save:
                BaseViewAction.hideKeyboard(activity,
                        activity.searchEdit);
                activity.doSearch();
                break;
            default:
                break;
        }
    }
}
