/*
 * Click handler that opens TestRegainPasswordActivity from the test activity through an explicit
 * Intent with no extras.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

class RegainPasswordClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ RegainPasswordClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, TestRegainPasswordActivity.class));
	}

}
