/*
 * Handles the three buttons of the photo source dialog: camera, album and cancel. Each button
 * closes the dialog and makes the photos screen's camera button clickable again, undoing the lock
 * set when message 1 opened the dialog.
 */
package com.vv51.mvbox.my;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityCallback;

import net.m618070.k70e43.R;

class PhotosPickerClickListener implements ViewActivityCallback {

    final PhotosHandler photosHandler;

    PhotosPickerClickListener(PhotosHandler photosHandler) {
        this.photosHandler = photosHandler;
    }

    @Override
    public void onViewClick(View view, BaseFragmentActivity activity) {
        switch (view.getId()) {
            case R.id.register_take_picture:
                // Stores the file returned by startCamera, which is started with request code
                // 10003, in cameraFile on the photos screen.
                photosHandler.activity.cameraFile = photosHandler.activity.photoResultHandler.startCamera(photosHandler.activity,
                        10003);
                activity.finish();
                photosHandler.activity.cameraButton.setClickable(true);
                break;
            case R.id.register_from_gallery:
                Intent intent = new Intent();
                // The album screen is started from the photos activity rather than from the dialog
                // activity, which finishes right after.
                intent.setClass(photosHandler.activity, MyPhotoAlbumActivity.class);
                photosHandler.activity.startActivity(intent);
                photosHandler.activity.cameraButton.setClickable(true);
                activity.finish();
                break;
            case R.id.register_cancel:
                activity.finish();
                photosHandler.activity.cameraButton.setClickable(true);
                break;
        }
    }
}
