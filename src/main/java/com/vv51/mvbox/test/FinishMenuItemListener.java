/*
 * Menu click listener that finishes the owning test activity and returns true to mark the click as
 * handled.
 */
package com.vv51.mvbox.test;

import android.view.MenuItem;

/**
 * Closes the test activity from its "Exit" menu item.
 */
class FinishMenuItemListener implements MenuItem.OnMenuItemClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ FinishMenuItemListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		owner.finish();
		return true;
	}

}
