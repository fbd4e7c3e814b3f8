/*
 * Caches the avatar, nickname and time views of one praise list row for reuse.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PraiseHolder {
	final WorksPraiseListAdapter adapter;
	
	PraiseHolder(WorksPraiseListAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView headIcon;
	TextView nickname;
	TextView time;
}
