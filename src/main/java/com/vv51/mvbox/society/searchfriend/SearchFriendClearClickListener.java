package com.vv51.mvbox.society.searchfriend;

import android.view.View;

import net.m618070.k70e43.R;

/**
 * The clear button empties and focuses the search box, so a new query can be typed.
 */
class SearchFriendClearClickListener implements View.OnClickListener {

	final SearchFriendPresenter presenter;

	SearchFriendClearClickListener(SearchFriendPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_search_clear_edit:
			presenter.viewHolder.getSearchEdit().setText("");
			presenter.viewHolder.getSearchEdit().setFocusable(true);
			presenter.viewHolder.getSearchEdit().requestFocus();
			break;
		}
	}
}
