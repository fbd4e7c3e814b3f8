/*
 * Sends message 0 to the album screen's handler when the return button is clicked, which finishes
 * the screen; any other view id is ignored.
 */
package com.vv51.mvbox.my;

import android.view.View;

import net.m618070.k70e43.R;

class PhotoAlbumClickListener implements View.OnClickListener {

    final MyPhotoAlbumActivity activity;

    PhotoAlbumClickListener(MyPhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_return:
                activity.handler.sendEmptyMessage(0);
                break;
            default:
                break;
        }
    }
}
