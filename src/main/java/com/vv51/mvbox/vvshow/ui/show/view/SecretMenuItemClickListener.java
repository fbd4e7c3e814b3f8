/*
 * Passes the id and name from the tapped button's RecentUserEntry tag to the popup's listener;
 * untagged buttons are ignored and the menu stays open.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.view.View;

import com.vv51.mvbox.vvshow.ui.show.chat.RecentUserEntry;

class SecretMenuItemClickListener implements View.OnClickListener {
	final SecretMenuAdapter owner;

	SecretMenuItemClickListener(SecretMenuAdapter ref) {
		owner = ref;
	}

	@Override
	public void onClick(View v) {
		RecentUserEntry tag = (RecentUserEntry) v.getTag();
		if (null != tag) {
			owner.owner.listener.onUserSelected(tag.userId, tag.userName);
		}
	}
}
