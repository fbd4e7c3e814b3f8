/*
 * Opens the photo selection screen for the tapped device album, passing the album object and
 * forwarding the target album name this screen received.
 */
package com.vv51.mvbox.my.photoalbum;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.PhotoAlbum;

class PhotoAlbumItemClickListener implements AdapterView.OnItemClickListener {

    final PhotoAlbumActivity activity;

    PhotoAlbumItemClickListener(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(activity, PhotoActivity.class);
        // Entries of albumList are cast to PhotoAlbum, so any other element type throws
        // ClassCastException.
        PhotoAlbum p = (PhotoAlbum) activity.albumList.get(position);
        p.getItems();

        // The receiving screen must read this exact "aibum" key.
        intent.putExtra("aibum", p);
        intent.putExtra("albumName", activity.getIntent().getStringExtra("albumName"));
        activity.startActivity(intent);
    }

}
