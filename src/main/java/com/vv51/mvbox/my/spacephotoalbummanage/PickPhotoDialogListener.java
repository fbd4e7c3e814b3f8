/*
 * Handles the three buttons of the add-photo dialog. Taking a picture starts the camera with
 * request 10003 and keeps the target file in owner.cameraFile for onActivityResult; choosing from
 * the gallery opens MyPhotoAlbumActivity for request 1099; cancel only closes. Each case finishes
 * the dialog activity passed in.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.my.MyPhotoAlbumActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

class PickPhotoDialogListener implements ViewActivityListener {

	final SpacePhotoAlbumView owner;
	
	PickPhotoDialogListener(SpacePhotoAlbumView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onViewClick(View view, BaseFragmentActivity activity) {
		switch (view.getId()) {
		case R.id.register_take_picture:
			owner.cameraFile = owner.loginManager.startCamera(owner.activity, 10003);
			activity.finish();
			view.setClickable(true);
			break;
		case R.id.register_from_gallery:
			Intent intent = new Intent();
			intent.setClass(owner.activity, MyPhotoAlbumActivity.class);
			owner.activity.startActivityForResult(intent, 1099);
			view.setClickable(true);
			activity.finish();
			break;
		case R.id.register_cancel:
			activity.finish();
			view.setClickable(true);
			break;
		}
	}

}
