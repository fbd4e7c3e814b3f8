/*
 * Click handler that opens TestActivity1 from the test activity through an explicit Intent with no
 * extras.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

class TestActivity1ClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ TestActivity1ClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, TestActivity1.class));
	}

}
