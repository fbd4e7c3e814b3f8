/*
 * Looks up a find cell's mv icon, cover image, song and singer names and translucent background
 * from an inflated view; FindListAdapter.getView stores the holder as that view's tag and reads
 * the fields on each bind.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.m618070.k70e43.R;

class FindViewHolder {
	ImageView mvIcon;
	ImageView coverImage;
	TextView songNameView;
	TextView singerNameView;
    ImageView backgroundView;
    
    public FindViewHolder(View view) {
    	mvIcon = (ImageView) view.findViewById(R.id.iv_mv);
		coverImage = (ImageView) view.findViewById(R.id.iv_photoCover);
		songNameView = (TextView) view.findViewById(R.id.tv_songName);
		singerNameView = (TextView) view.findViewById(R.id.tv_singerName);
        backgroundView = (ImageView) view.findViewById(R.id.iv_translucence_background);
    }
}
