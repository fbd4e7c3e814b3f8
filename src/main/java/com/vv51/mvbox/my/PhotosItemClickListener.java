/*
 * Opens the photo viewer at the tapped position with the full pendingPhotos list, so the viewer
 * also receives photos not yet paged into the grid.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.AdapterView;

class PhotosItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final MyPhotosActivity activity;

    PhotosItemClickListener(MyPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        MyPhotoViewerActivity.start(activity, activity.pendingPhotos, position, 1, null);
    }
}
