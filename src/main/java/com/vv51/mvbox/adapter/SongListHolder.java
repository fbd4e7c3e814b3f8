/*
 * Looks up a song row's child views once and applies their images, so SongListAdapter only rebinds
 * per-song data when the row is reused.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class SongListHolder {

	final SongListAdapter adapter;

	/**
	 * These images stay for the row's lifetime; the adapter only toggles visibility and, in mode
	 * 1, replaces the record icon image on each bind.
	 */
	public SongListHolder(final SongListAdapter adapter, View view) {
		this.adapter = adapter;
		image = (ImageView) view.findViewById(R.id.iv_mvlist_image);
		rank = (TextView) view.findViewById(R.id.tv_hot_rank);
		songName = (TextView) view.findViewById(R.id.tv_song_name);
		singerName = (TextView) view.findViewById(R.id.tv_singer_name);
		fileSize = (TextView) view.findViewById(R.id.tv_file_size);
		// A separator shown and hidden together with the file size text.
		circle = (TextView) view.findViewById(R.id.tv_circle);
		// The record and menu icon ids are the ones SongListClickListener switches on, so changing
		// them breaks tap handling.
		recordIcon = (ImageView) view.findViewById(R.id.iv_open_luyin);
		menuIcon = (ImageView) view.findViewById(R.id.iv_open_menu);
		recommendIcon = (ImageView) view.findViewById(R.id.iv_recommen);
		ViewDrawableHelper.setImageDrawable(view.getContext(), image, R.drawable.yuandian1);
		ViewDrawableHelper.setBackground(view.getContext(), rank, R.drawable.rank_no1_new);
		ViewDrawableHelper.setImageDrawable(view.getContext(), recommendIcon, R.drawable.recommen);
		ViewDrawableHelper.setImageDrawable(view.getContext(), recordIcon, R.drawable.keluyin_new);
		ViewDrawableHelper.setImageDrawable(view.getContext(), menuIcon, R.drawable.library_morechoices_new);
	}

	ImageView image;
	TextView rank;
	TextView songName;
	TextView singerName;
	TextView fileSize;
	TextView circle;
	ImageView recordIcon;
	ImageView menuIcon;
	ImageView recommendIcon;
}
