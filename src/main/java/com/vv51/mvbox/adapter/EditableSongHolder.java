/*
 * Caches one SelectableSongAdapter row's views and its selected flag, which the row's click
 * listener toggles.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class EditableSongHolder {
	final SelectableSongAdapter adapter;
	TextView songNameText;//歌名
	TextView singerText;//演唱者或者歌单歌曲总数
	ImageView checkIcon;//选中状态
	boolean selected;
	
	EditableSongHolder(SelectableSongAdapter adapter) {
		this.adapter = adapter;
		selected = false;
	}
}
