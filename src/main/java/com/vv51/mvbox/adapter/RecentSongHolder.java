/*
 * Caches the views of one recent-song row, filled by RecentSongAdapter.getView when the row is
 * inflated and kept as its tag.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RecentSongHolder {
    final RecentSongAdapter adapter;

    TextView songName;
    TextView singer;
    ImageView openMenu;
    ImageView portrait;
    ImageView luyinIcon;
    TextView fileSize;
    TextView circleTag;

    RecentSongHolder(RecentSongAdapter adapter) {
        this.adapter = adapter;
    }
}
