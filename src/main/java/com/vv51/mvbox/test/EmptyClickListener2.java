package com.vv51.mvbox.test;

import android.view.View;

class EmptyClickListener2 implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ EmptyClickListener2(TestActivity activity) {
		super();
		owner = activity;
	}

	/**
	 * Clicks do nothing; the listener only keeps its owner.
	 */
	@Override
	public void onClick(View v) {
	}

}
