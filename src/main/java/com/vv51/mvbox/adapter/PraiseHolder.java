package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for one like row.
 */
class PraiseHolder {
	final PraiseListAdapter2 adapter;
	
	PraiseHolder(PraiseListAdapter2 adapter) {
		this.adapter = adapter;
	}
	
	ImageView headIcon;
	TextView nickname;
	TextView time;
}
