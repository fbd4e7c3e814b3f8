/*
 * Click handler that opens TestToolsActivity, with the same target and Intent as
 * ToolsOpenClickListener.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

class ToolsOpenAltClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ ToolsOpenAltClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, TestToolsActivity.class));
	}

}
