/*
 * On click, logs a separator line and opens TestVVLoginActivity from the test activity. Nothing is
 * passed to the new activity.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

class LoginTestClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ LoginTestClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.logger.info("fun7--------------------------------------");
		owner.startActivity(new Intent(owner, TestVVLoginActivity.class));
	}

}
