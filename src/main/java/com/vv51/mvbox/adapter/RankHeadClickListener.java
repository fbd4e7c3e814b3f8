/*
 * Opens the personal space of the first singer of the chorus entry at a fixed position when
 * ChorusRankAdapter's head icon is tapped; the adapter's context must be a BaseFragmentActivity.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

class RankHeadClickListener implements View.OnClickListener {
	final ChorusRankAdapter adapter;
	final int position;
	
	RankHeadClickListener(ChorusRankAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		PersonalSpaceActivity.start((BaseFragmentActivity)adapter.context,adapter.chorusList.get(position).getUserId());
	}

}
