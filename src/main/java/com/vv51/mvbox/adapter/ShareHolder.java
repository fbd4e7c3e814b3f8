/*
 * Caches the avatar, nickname, content and time views of one share list row for reuse.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ShareHolder {
	final ShareListAdapter adapter;
	
	ShareHolder(ShareListAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView headIcon;
	TextView nickname;
	TextView content;
	TextView time;
}
