/*
 * Finishes the activity when the back icon is tapped; clicks on the animation icon, which shares
 * this listener, fall to the default case and do nothing.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.view.View;

import net.m618070.k70e43.R;

class TitleBarClickListener implements View.OnClickListener {
	final SingerNameTitleBar titleBar;

	TitleBarClickListener(SingerNameTitleBar titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.titleBar.presenter.getActivity().finish();
			break;
		default:
			break;
		}
	}
}
