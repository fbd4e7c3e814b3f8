/*
 * Posted by SoftInputHelper.show after 100 ms to set the content view GONE and reapply the
 * helper's soft-input mode.
 */
package com.vv51.mvbox.util.view;

import android.view.View;

class HideContentTask implements Runnable {
	final SoftInputHelper owner;

	HideContentTask(SoftInputHelper owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.contentView.setVisibility(View.GONE);
		SoftInputHelper.setAdjustResize(owner.activity);
	}
}
