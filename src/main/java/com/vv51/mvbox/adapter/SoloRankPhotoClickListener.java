/*
 * Opens the personal space of the user whose SongInfo was stored as the photo view's tag. Clicks
 * from views with any other id do nothing.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

import net.m618070.k70e43.R;

class SoloRankPhotoClickListener implements View.OnClickListener {
	final SoloRankAdapter adapter;

	SoloRankPhotoClickListener(SoloRankAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_user_photo:
			SongInfo item = (SongInfo) v.getTag();
			PersonalSpaceActivity.start(adapter.activity, item.getUserId());
			break;
		}
	}
}
