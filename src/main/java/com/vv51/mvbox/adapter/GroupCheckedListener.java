/*
 * Writes 1 or 0 into GroupListAdapter.checkedStates at the position it was created for, as the
 * row's checkbox is checked or cleared.
 */
package com.vv51.mvbox.adapter;

import android.widget.CompoundButton;

class GroupCheckedListener implements CompoundButton.OnCheckedChangeListener{
	final GroupListAdapter adapter;
	final int position;
	GroupCheckedListener(GroupListAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			adapter.checkedStates[position] = 1;
		} else {
			adapter.checkedStates[position] = 0;
		}
	}
}
