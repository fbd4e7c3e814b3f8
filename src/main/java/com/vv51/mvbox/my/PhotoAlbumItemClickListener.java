/*
 * Opens the photos of the tapped album by starting MyAlbumPhotosActivity.
 */
package com.vv51.mvbox.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PhotoAlbumItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final MyPhotoAlbumActivity activity;

    PhotoAlbumItemClickListener(MyPhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        Intent i = new Intent(activity, MyAlbumPhotosActivity.class);
        // The album at the tapped position is passed as Serializable under the key "aibum", and
        // the caller's "albumName" extra is forwarded unchanged.
        i.putExtra("aibum", (Serializable) activity.albumList.get(position));
        i.putExtra("albumName", activity.getIntent().getStringExtra("albumName"));
        activity.startActivity(i);
    }
}
