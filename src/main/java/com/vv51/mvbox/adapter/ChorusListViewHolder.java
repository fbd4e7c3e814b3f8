/*
 * Groups the image and text views of one chorus list row with the ChorusListAdapter it was built
 * for; nothing here assigns the view fields, so they start null.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 合唱列表条目
 *
 */
class ChorusListViewHolder{
	
	/**
	 * Holder for one chorus row's views; it is stored as the row view's tag.
	 */
	final ChorusListAdapter adapter;
	
	/**
	 * The adapter is fixed at construction and cannot be swapped later, because the field is
	 * final.
	 */
	ChorusListViewHolder(ChorusListAdapter a){
		adapter=a;
	}


		ImageView singerPhoto; // 歌手头像
		ImageView chorusIcon; // 合唱图标
		TextView singerName; // 歌手昵称
		TextView songName; // 歌名
		TextView chorusNum; // 已合唱人数

	}
