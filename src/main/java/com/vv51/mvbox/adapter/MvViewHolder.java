/*
 * Looks up the image and text views of one MV item once, from the view given to the constructor,
 * so later binds can reuse them.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.m618070.k70e43.R;

class MvViewHolder
{
    ImageView mvImage;

    ImageView photoCover;

    TextView songName;

    TextView singerName;

    ImageView translucenceBackground;

    /**
     * The given view should contain every id looked up here. findViewById returns null for a
     * missing id, so that field stays null instead of failing.
     */
    public MvViewHolder(View view)
    {
        mvImage = (ImageView) view.findViewById(R.id.iv_mv);
        photoCover = (ImageView) view.findViewById(R.id.iv_photoCover);
        songName = (TextView) view.findViewById(R.id.tv_songName);
        singerName = (TextView) view.findViewById(R.id.tv_singerName);
        translucenceBackground = (ImageView) view.findViewById(R.id.iv_translucence_background);
    }
}
