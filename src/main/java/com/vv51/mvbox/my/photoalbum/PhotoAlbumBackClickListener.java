/*
 * Back button handler that closes the photo album picker screen by finishing its activity.
 */
package com.vv51.mvbox.my.photoalbum;

import android.view.View;

class PhotoAlbumBackClickListener implements View.OnClickListener {

    final PhotoAlbumActivity activity;

    PhotoAlbumBackClickListener(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
