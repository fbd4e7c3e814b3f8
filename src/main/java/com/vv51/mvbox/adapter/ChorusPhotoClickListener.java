/*
 * Opens the personal space page of the user whose photo was tapped, in chorus mode only, where the
 * tag is a WorkInfo. In the other mode, and on rapid repeat taps, nothing happens.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class ChorusPhotoClickListener implements View.OnClickListener{
	
	final ChorusListAdapter adapter;
	
	ChorusPhotoClickListener(ChorusListAdapter a){
		adapter=a;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_singer_photo:
			if (ViewUtils.isFastClick()) {
				return;
			}
			if (adapter.chorusMode) {
				WorkInfo workInfo = (WorkInfo) v.getTag();
				adapter.log.info("onClick care joinChorus userID : "
						+ workInfo.getUserId());

				PersonalSpaceActivity.start(adapter.activity, workInfo.getUserId());
			}
			break;
		}
		
	}	
	
}
