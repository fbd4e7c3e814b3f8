/*
 * Logs a click event and then opens the personal space of the search result that was tapped.
 */
package com.vv51.mvbox.society.searchfriend;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.analytics.ActionConstants;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

class PersonItemClickListener implements AdapterView.OnItemClickListener {

	final SearchFriendPresenter presenter;

	PersonItemClickListener(SearchFriendPresenter presenter) {
		this.presenter = presenter;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.pageService.logExtra(EntranceTag.getValue(), StatEvents.CLICK, ActionConstants.SPACE_FROM_SEARCH);
        // Subtracts 1 from position, so the row at position 1 maps to index 0 of users; no user is
        // mapped to position 0.
        PersonalSpaceActivity.start(presenter.activity, presenter.users.get(position - 1).getUserId());
    }
}
