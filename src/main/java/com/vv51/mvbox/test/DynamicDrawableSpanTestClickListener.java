/*
 * Click handler that opens TestDynamicDrawableSpanWidthLimitedTextViewActivity from the test
 * activity through an explicit Intent with no extras.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

class DynamicDrawableSpanTestClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ DynamicDrawableSpanTestClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, TestDynamicDrawableSpanWidthLimitedTextViewActivity.class));
	}

}
