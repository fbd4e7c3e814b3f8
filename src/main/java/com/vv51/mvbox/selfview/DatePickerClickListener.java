/*
 * Button handler for the birthday picker: cancel closes it, and confirm returns the wheel values
 * as string extras with result code 1100.
 */
package com.vv51.mvbox.selfview;

import android.content.Intent;
import android.view.View;

import net.m618070.k70e43.R;

class DatePickerClickListener implements View.OnClickListener {

	final DatePickerDialogActivity activity;
	
	DatePickerClickListener(DatePickerDialogActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.my_set_birthday_cancel:
			activity.finish();
			break;
		case R.id.my_set_birthday_confirm:
			intent = new Intent();
			intent.putExtra("year", "" + (activity.yearWheel.getCurrentItem() + 1900));
			// Unlike year and day, month is sent as the raw wheel index with no 1 added, so the
			// first month is sent as "0".
			intent.putExtra("month", "" + activity.monthWheel.getCurrentItem());
			intent.putExtra("day", "" + (activity.dayWheel.getCurrentItem() + 1));
			activity.setResult(1100, intent);
			activity.finish();
			break;
		default:
			break;
		}
	}

}
