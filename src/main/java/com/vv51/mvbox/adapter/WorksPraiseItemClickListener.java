/*
 * Opens the personal space of the user in one praise row, reading that row's "userID" from the
 * adapter's list when the tap happens.
 */
package com.vv51.mvbox.adapter;

import android.app.Activity;
import android.view.View;

import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

/**
 * Opens the tapped user's space. Requires the adapter context to be an Activity.
 */
class WorksPraiseItemClickListener implements View.OnClickListener {
	final WorksPraiseListAdapter adapter;
	final int position;
	
	WorksPraiseItemClickListener(WorksPraiseListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// The row is read at click time; if the list has shrunk since binding, get throws
		// IndexOutOfBoundsException, and a row without "userID" passes null.
		PersonalSpaceActivity.start((Activity)adapter.context, adapter.praiseList.get(position).get("userID"));
	}
	
}
