/*
 * Stops the running upload first, then asks through showCancelUploadDialog whether to cancel it.
 */
package com.vv51.mvbox.my;

import android.view.View;

class SelectionResetClickListener implements View.OnClickListener {

	final MyAlbumPhotosActivity activity;

	SelectionResetClickListener(MyAlbumPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.uploadManager.stop();
		activity.showCancelUploadDialog();
	}

}
