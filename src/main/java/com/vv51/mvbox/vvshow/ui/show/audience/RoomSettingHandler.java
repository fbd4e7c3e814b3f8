/*
 * Handles room manager replies for the settings fragment. Only what 1 is acted on, and its obj
 * must be an STRU_CL_CRS_ROOM_INFO_RS. A result of 1 counts as success and shows the ok toast; any
 * other result shows the failure toast.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ROOM_INFO_RS;
import com.vv51.mvbox.vvshow.ui.show.chat.RoomInfo;

import net.m618070.k70e43.R;

class RoomSettingHandler extends Handler {
	final RoomSettingFragment owner;
	
	RoomSettingHandler(RoomSettingFragment owner) {
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 1:
			RoomInfo roomInfo;
			int result = ((STRU_CL_CRS_ROOM_INFO_RS)msg.obj).getMiResult();
			if (1 == result) {
				roomInfo = owner.roomManager.getShowManager().getRoomInfoDataSet().getRoomInfo();
				if (roomInfo != null) {
					// Copying the switch state into the cached room info means a later
					// refreshPassword sets the switch to the same value.
					roomInfo.needPassword = owner.lockSwitch.getSwitchStatus();
				}
				ToastUtils.showToast(owner.getActivity(), owner.getString(R.string.oper_result_ok),
						Toast.LENGTH_SHORT);
			} else {
				ToastUtils.showToast(owner.getActivity(), owner.getString(R.string.oper_result_failed),
						Toast.LENGTH_SHORT);
			}
			break;
		}
	}
}
