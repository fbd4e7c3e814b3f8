/*
 * Opens the photo display screen for the tapped album, but only while the album manager is in
 * normal mode, logging a timed analytics event first.
 */
package com.vv51.mvbox.my.photoalbum;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.MineStatEvents;

class AlbumManagerItemClickListener implements AdapterView.OnItemClickListener {

    final AlbumManagerActivity activity;

    AlbumManagerItemClickListener(AlbumManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // In any other mode a tap here does nothing.
        if (activity.isNormalMode) {
            activity.statsReporter.logTimed(MineTag.getValue(), MineStatEvents.PHOTO_ALBUM, MineStatEvents.ALBUM_ITEM_CLICK);

            Intent intent = new Intent(activity, PhotoShowActivity.class);
            // position indexes albumList directly, so the list must stay in the adapter's order;
            // the album name travels as the "title" extra.
            intent.putExtra("title", activity.albumList.get(position).getName());
            activity.startActivity(intent);
        }
    }
}
