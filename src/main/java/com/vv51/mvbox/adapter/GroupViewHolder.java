/*
 * Holds a group row's title, count, checkbox and list layout views, kept as the row's tag by
 * GroupListAdapter.
 */
package com.vv51.mvbox.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class GroupViewHolder{
	final GroupListAdapter adapter;
	TextView groupName;
	TextView countView;
	CheckBox checkBox;
	LinearLayout listLayout;
	GroupViewHolder(GroupListAdapter adapter){
		this.adapter = adapter;
	}
}
