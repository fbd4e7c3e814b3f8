/*
 * Looks up the five child views of one grid cell once, so the adapters can refill a recycled cell
 * without searching again. The fields are package-private and are read directly by the adapters
 * and by ItemRowHolder.
 */
package com.vv51.mvbox.discover.grid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.m618070.k70e43.R;

public class ItemViewHolder {
    ImageView mvIcon;
    ImageView coverImage;
    TextView songNameText;
    TextView singerNameText;
    ImageView translucentBackground;

    public ItemViewHolder(View item) {
        mvIcon = (ImageView) item.findViewById(R.id.iv_mv);
        coverImage = (ImageView) item.findViewById(R.id.iv_photoCover);
        songNameText = (TextView) item.findViewById(R.id.tv_songName);
        singerNameText = (TextView) item.findViewById(R.id.tv_singerName);
        translucentBackground = (ImageView) item.findViewById(R.id.iv_translucence_background);
    }
}
