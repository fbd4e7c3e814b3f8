/*
 * Caches the title view of one LinkmanGroupAdapter row.
 */
package com.vv51.mvbox.adapter;

import android.widget.TextView;

class LinkmanGroupHolder {
	final LinkmanGroupAdapter adapter;
	TextView titleText;

	LinkmanGroupHolder(LinkmanGroupAdapter adapter) {
		this.adapter = adapter;
	}
}
