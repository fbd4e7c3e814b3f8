/*
 * Carries out the photos activity's UI actions for codes posted by its listeners. 0 closes the
 * screen and 101 starts the upload. 200 and 201 update or show the progress view. 202 removes that
 * view and closes both this screen and the album screen.
 */
package com.vv51.mvbox.my;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.FileUploadRequest;

class AlbumPhotosHandler extends Handler {

	final MyAlbumPhotosActivity activity;

	AlbumPhotosHandler(MyAlbumPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 0:
			activity.finish();
			break;
		case 101:
			activity.uploadPhotos();
			break;

		case 200:
			// Progress updates are dropped until both the content layout and the upload view
			// exist.
			if (activity.contentLayout != null && activity.uploadView != null) {
				activity.updateUploadProgress((FileUploadRequest) msg.obj);
			}
			break;

		case 201:
			activity.showUploadProgress((FileUploadRequest) msg.obj);
			break;
		case 202:
			if (activity.contentLayout != null && activity.uploadView != null) {
				activity.contentLayout.removeView(activity.uploadView);
			}
			// The static album screen instance is checked because it may not be open.
			if (MyPhotoAlbumActivity.instance != null) {
				MyPhotoAlbumActivity.instance.finish();
			}
			activity.finish();
			break;
		}
	}
}
