/*
 * Records one checkbox's state into DialogListAdapter.checkedStates at a fixed list position,
 * writing 1 when checked and 0 when unchecked.
 */
package com.vv51.mvbox.adapter;

import android.widget.CompoundButton;

class DialogCheckedListener implements CompoundButton.OnCheckedChangeListener{
	final DialogListAdapter adapter;
	final int position;
	DialogCheckedListener(DialogListAdapter adapter,int position){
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
