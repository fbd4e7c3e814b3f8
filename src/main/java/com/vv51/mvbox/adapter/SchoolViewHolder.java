/*
 * Keeps the school name view of one row for reuse.
 */
package com.vv51.mvbox.adapter;

import android.widget.TextView;

class SchoolViewHolder
{
	final SchoolAdapter adapter;
	TextView nameView;

	SchoolViewHolder(SchoolAdapter schoolAdapter) {
		this.adapter = schoolAdapter;
	}
}
