/*
 * Click handler that opens TestToolsActivity from the test activity through an explicit Intent
 * with no extras.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

class ToolsOpenClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ ToolsOpenClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, TestToolsActivity.class));
	}

}
