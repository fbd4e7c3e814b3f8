/*
 * Forwards the camera button click to the photos screen's handler as message 1, which opens the
 * take-picture or choose-from-album dialog.
 */
package com.vv51.mvbox.my;

import android.view.View;

import net.m618070.k70e43.R;

class PhotosCameraClickListener implements View.OnClickListener {

    final MyPhotosActivity activity;

    PhotosCameraClickListener(MyPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_my_space_photos_camera:
                activity.handler.sendEmptyMessage(1);
                break;
            default:
                break;
        }
    }
}
