/*
 * Holds a dialog row's name view and checkbox, stored as that row's tag.
 */
package com.vv51.mvbox.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class DialogViewHolder{
	final DialogListAdapter adapter;
	TextView nameView;
	CheckBox checkBox;
	DialogViewHolder(DialogListAdapter adapter){
		this.adapter = adapter;
	}
}
