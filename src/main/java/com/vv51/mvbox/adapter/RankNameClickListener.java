/*
 * Opens the personal space of the second singer of the entry at a fixed position;
 * ChorusRankAdapter attaches it to that singer's photo. The second singer's id from the entry's
 * detail is passed through String.valueOf.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

class RankNameClickListener implements View.OnClickListener {
	final ChorusRankAdapter adapter;
	final int position;
	
	RankNameClickListener(ChorusRankAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		PersonalSpaceActivity.start(
			(BaseFragmentActivity)adapter.context, 
			String.valueOf(
				adapter.chorusList.get(position).getDetail().getSemiUserId()));
	}
	
}
