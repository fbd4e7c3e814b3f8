/*
 * Handles the birthday screen buttons: cancel closes the activity. Confirm shows a toast and stays
 * open when the user service is not connected; otherwise it returns the picked date as string
 * extras with result code 1100 and finishes.
 */
package com.vv51.mvbox.my;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class SetBirthdayClickListener implements View.OnClickListener {
	
	final SetBirthdayActivity activity;

	SetBirthdayClickListener(SetBirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.my_set_birthday_cancel:
			activity.finish();
			break;
		case R.id.my_set_birthday_confirm: {
			if (!activity.m_oUserService.isConnected()) {
				ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
				return;
			}
			Intent intent = new Intent();
			// Year is index + 1900, month stays a zero-based index and day is index + 1, so
			// indexes 90, 0 and 14 give "1990", "0" and "15".
			intent.putExtra("year", (activity.m_wvYear.getCurrentItem() + 1900)+"");
			intent.putExtra("month", activity.m_wvMonth.getCurrentItem()+"");
			intent.putExtra("day", (activity.m_wvDay.getCurrentItem() + 1)+"");
			// 设置结果，并进行传送
			activity.setResult(1100, intent);
			activity.finish();
		}
			break;
		default:
			break;
		}
		
	}
	
}
