/*
 * Handler callback that reacts to the presenter's user-not-found message by showing the
 * empty-search view for the current keyword, showing a user-not-exist toast and hiding the
 * keyboard.
 */
package com.vv51.mvbox.society.searchfriend;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class SearchFriendHandlerCallback implements Handler.Callback {

	final SearchFriendPresenter presenter;

	SearchFriendHandlerCallback(SearchFriendPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == presenter.userNotFoundWhat) { // 用戶不存在的错误
			CheckViewHelper.showSearchResultEmpty(
					presenter.activity, presenter.viewHolder.getBlankLayout(), presenter.keyword);
			ToastUtils.showToast(presenter.activity, presenter.activity.getString(R.string.user_not_exist),
					Toast.LENGTH_SHORT);
			// Cleared after use; the presenter sets it again before it sends each new not-found
			// message.
			presenter.keyword = null;
			BaseViewAction.hideKeyboard(presenter.activity, presenter.viewHolder.getSearchEdit());
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
