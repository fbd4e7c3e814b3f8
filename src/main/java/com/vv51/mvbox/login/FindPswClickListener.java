/*
 * Turns clicks on the next-step and return buttons into handler messages 2 and 1, which
 * FindPswHandler acts on; other view ids are ignored.
 */
package com.vv51.mvbox.login;

import android.view.View;

import net.m618070.k70e43.R;

class FindPswClickListener implements View.OnClickListener {

	private final FindPswFragment owner;

	FindPswClickListener(FindPswFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_next_step:
			owner.handler.sendEmptyMessage(2);
			break;
		case R.id.login_return:
			owner.handler.sendEmptyMessage(1);
			break;
		}
	}
}
