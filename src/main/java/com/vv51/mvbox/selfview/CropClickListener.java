/*
 * Click handler for the crop screen: the confirm view saves the cropped image, the cancel view
 * finishes the activity, and other ids are ignored.
 */
package com.vv51.mvbox.selfview;

import android.view.View;

import net.m618070.k70e43.R;

class CropClickListener implements View.OnClickListener {

	final CropImageActivity activity;
	
	CropClickListener(CropImageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sure_crop:
			// An exception from saving is printed and swallowed, so the activity stays open.
			try {
				activity.saveCroppedImage();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.tv_cancel_crop:
			activity.finish();
			break;
		default:
			break;
		}
		
	}

}
