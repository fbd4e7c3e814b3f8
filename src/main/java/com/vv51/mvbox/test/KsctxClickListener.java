/*
 * Click handler that logs one fixed line through TestToolsActivity's logger and does nothing else.
 */
package com.vv51.mvbox.test;

import android.view.View;

class KsctxClickListener implements View.OnClickListener {

	/*package*/ final TestToolsActivity owner;

	/*package*/ KsctxClickListener(TestToolsActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.logger.info("kSCTX.click");
	}

}
