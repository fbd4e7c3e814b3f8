/*
 * Opens the personal space of the share's work author on a tap, unless the author's id equals the
 * adapter's current user id or ViewUtils treats the tap as too fast.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.AvItem;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.util.ViewUtils;

class UserSpaceClickListener implements View.OnClickListener {
	
	UserSpaceClickListener(MySpaceSharesAdapter adapter, AvItem shareItem) {
		this.adapter = adapter;
		this.shareItem = shareItem;
	}
	
	final MySpaceSharesAdapter adapter;
	final AvItem shareItem;

	@Override
	public void onClick(View v) {
		if (!shareItem.getZpUserId().equals(adapter.currentUserId) && !ViewUtils.isFastClick())
			PersonalSpaceActivity.start((BaseFragmentActivity)adapter.context, shareItem.getZpUserId());
	}
	
}
