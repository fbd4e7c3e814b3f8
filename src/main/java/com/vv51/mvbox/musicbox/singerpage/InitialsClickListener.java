/*
 * Hides the floating initials overlay when it is tapped, and ignores clicks from any other view
 * id.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.view.View;

import net.m618070.k70e43.R;

class InitialsClickListener implements View.OnClickListener {
	final SingerNameListController controller;

	InitialsClickListener(SingerNameListController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_singer_name_initials:
			this.controller.initialsText.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
