/*
 * Click handler that opens NativeRecordPublishSuccessActivity from the test activity through an
 * explicit Intent with no extras.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.my.NativeRecordPublishSuccessActivity;

class PublishSuccessClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ PublishSuccessClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, NativeRecordPublishSuccessActivity.class));
	}

}
