/*
 * Holds the title, singer, menu, record and chorus views of one song row so a recycled row skips
 * the view lookups.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MySongViewHolder
{
	final MySongListAdapter adapter;
	TextView titleView;
	TextView singerView;
	ImageView menuView;
	ImageView luyinView;
	ImageView togetherView;

	MySongViewHolder(MySongListAdapter adapter) {
		this.adapter = adapter;
	}
}
