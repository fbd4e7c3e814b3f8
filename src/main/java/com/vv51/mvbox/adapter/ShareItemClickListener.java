/*
 * Opens the personal space of the user who made a share when their avatar is tapped, unless that
 * user is the current one.
 */
package com.vv51.mvbox.adapter;

import android.app.Activity;
import android.view.View;

import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

class ShareItemClickListener implements View.OnClickListener {
	final ShareListAdapter adapter;
	final int position;
	
	ShareItemClickListener(ShareListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		
		// currentUserId must be non-null, because equals is called on it.
		if(!adapter.currentUserId.equals(adapter.shareList.get(position).get("userID"))){
			PersonalSpaceActivity.start((Activity)adapter.context, adapter.shareList.get(position).get("userID"));
		}
	}
	
}
