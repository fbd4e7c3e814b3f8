/*
 * Caches the child views of one discover row, which the constructor looks up once from the
 * inflated row. The list adapter reassigns position on every bind, and it fills eventStatus and
 * singerView only for event rows (type 4).
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.m618070.k70e43.R;

class DiscoverItemHolder {

    View singerView;
    TextView singerName;
    public int position;
    TextView songName;
    ImageView translucentBackground;
    ImageView mvIcon;
    ImageView coverImage;
    TextView eventStatus;

    public DiscoverItemHolder(View convertView) {
        mvIcon = (ImageView) convertView.findViewById(R.id.iv_mv);
        coverImage = (ImageView) convertView.findViewById(R.id.iv_photoCover);
        songName = (TextView) convertView.findViewById(R.id.tv_songName);
        singerName = (TextView) convertView.findViewById(R.id.tv_singerName);
        translucentBackground = (ImageView) convertView.findViewById(R.id.iv_translucence_background);
        eventStatus = null;
    }
}
