/*
 * Handles clicks on the settings screen's back button, take-salary row and set-password row,
 * choosing by the clicked view's id. Back finishes the host activity. The two rows start
 * ShowRoomSetActivity with a fragment_id extra holding a layout resource id. Ids outside these
 * three are ignored.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.vvshow.ui.show.ShowRoomSetActivity;

import net.m618070.k70e43.R;

class RoomSettingClickListener implements View.OnClickListener {
	final RoomSettingFragment owner;
	RoomSettingClickListener(RoomSettingFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.room_setting_back:
			owner.getActivity().finish();
			break;
		
		case R.id.room_setting_take_salary:
			Intent intent = new Intent();
			intent.setClass(owner.getActivity(), ShowRoomSetActivity.class);
			intent.putExtra("fragment_id", R.layout.fragment_take_salary);
			owner.startActivity(intent);
			break;
		
		case R.id.room_setting_set_pwd:
			Intent intent2 = new Intent();
			intent2.setClass(owner.getActivity(), ShowRoomSetActivity.class);
			intent2.putExtra("fragment_id", R.layout.fragment_room_set_pwd);
			owner.startActivity(intent2);
			break;
		}
	}
}
