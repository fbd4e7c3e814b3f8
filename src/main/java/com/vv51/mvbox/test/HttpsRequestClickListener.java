/*
 * Click handler that only writes a fixed "https request" line to the test activity's logger. No
 * request is sent here.
 */
package com.vv51.mvbox.test;

import android.view.View;

class HttpsRequestClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ HttpsRequestClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.logger.info("https request");
	}
}
