/*
 * Caches the name, song-count and cover views of one CustomListAdapter row, so getView skips
 * repeated lookups.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CustomListHolder {
	final CustomListAdapter adapter;
	TextView nameText;//歌单名
	TextView songCountText;//歌曲总数
	ImageView coverImage;

	CustomListHolder(CustomListAdapter adapter) {
		this.adapter = adapter;
		nameText = null;
		songCountText = null;
		coverImage = null;
	}
}
