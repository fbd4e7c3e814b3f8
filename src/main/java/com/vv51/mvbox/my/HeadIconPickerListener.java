/*
 * Handles the head-icon source dialog: one button starts the camera and stores the returned file
 * on the activity, and another opens the gallery. Those two buttons and cancel each close the
 * dialog.
 */
package com.vv51.mvbox.my;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

class HeadIconPickerListener implements ViewActivityListener {
	final PersonalDataActivity activity;

	HeadIconPickerListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewClick(View view, BaseFragmentActivity activity) {
		// An id outside these three cases leaves the dialog open.
		switch (view.getId()) {
		case R.id.register_take_picture:
			// The camera and gallery are started with different request codes, 10002 and 10005.
			this.activity.cameraFile = this.activity.imagePicker.startCamera(this.activity, 10002);
			activity.finish();
			break;
		case R.id.register_from_gallery:
			this.activity.imagePicker.startGallery(this.activity, 10005);
			activity.finish();
			break;
		case R.id.register_cancel:
			activity.finish();
			break;
		}
	}
}
