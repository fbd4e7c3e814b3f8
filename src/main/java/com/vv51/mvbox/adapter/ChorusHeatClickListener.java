/*
 * Opens the personal space of the author whose photo was tapped, taking the user id from the
 * WorkInfo that ChorusHeatAdapter stored as the photo's tag.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

import net.m618070.k70e43.R;

class ChorusHeatClickListener implements View.OnClickListener{
	
	final ChorusHeatAdapter adapter;
	
	ChorusHeatClickListener(final ChorusHeatAdapter adapter){
		this.adapter = adapter;
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_user_photo:
			WorkInfo workInfo = (WorkInfo) v.getTag();
			PersonalSpaceActivity.start(adapter.activity, workInfo.getUserId());
			break;

		default:
			break;
		}
	}
	
}
