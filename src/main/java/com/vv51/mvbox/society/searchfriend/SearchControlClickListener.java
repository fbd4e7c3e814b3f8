/*
 * Handles the search/cancel button of the presenter's page. When refreshable is false, which
 * SearchTextWatcher sets while text is present, a tap records the text as a history entry and
 * starts a fresh search. When refreshable is true, a tap closes the activity.
 */
package com.vv51.mvbox.society.searchfriend;

import android.view.View;

import com.vv51.mvbox.module.TimedEntry;

import net.m618070.k70e43.R;

class SearchControlClickListener implements View.OnClickListener {
    final SearchFriendPresenter owner;

    SearchControlClickListener(SearchFriendPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search_control:
                if (!owner.refreshable) {
                    TimedEntry record = new TimedEntry();
                    record.setCount(1);
                    record.setName(owner.viewHolder.getSearchEdit().getText().toString());
                    record.setTimestamp(System.currentTimeMillis());
                    owner.userService.addUserSong(record);

                    // The page goes back to 0 and users is emptied before the request, so results
                    // for the new keyword replace the old list instead of extending it.
                    owner.searchParams.setPage(0);
                    owner.searchParams.setKeyword(owner.viewHolder.getSearchEdit().getText().toString());
                    owner.users.clear();
                    owner.requestFriendList();
                } else {
                    owner.activity.finish();
                    break;
                }
                break;

            default:
                break;
        }
    }
}
