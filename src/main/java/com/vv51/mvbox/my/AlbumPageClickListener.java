/*
 * Forwards taps on the back button and the create-album icon to the photos activity's handler.
 * They become message 0, which finishes the screen, and message 101, which starts the upload.
 */
package com.vv51.mvbox.my;

import android.view.View;

import net.m618070.k70e43.R;

class AlbumPageClickListener implements View.OnClickListener {

	final MyAlbumPhotosActivity activity;

	AlbumPageClickListener(MyAlbumPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_return:
			activity.handler.sendEmptyMessage(0);
			break;
		case R.id.iv_createAlbum:
			activity.handler.sendEmptyMessage(101);
			break;

		}
	}
}
