/*
 * Click handler used to provoke a crash from the test activity.
 */
package com.vv51.mvbox.test;

import android.view.View;

class NullPointerClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ NullPointerClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		// deliberately throws a NullPointerException
		String text = null;
		// Nothing catches the exception, so it leaves onClick and runs up through the click
		// dispatch on the UI thread.
		text.length();
	}

}
