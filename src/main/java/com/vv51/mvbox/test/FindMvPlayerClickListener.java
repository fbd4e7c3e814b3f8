/*
 * Click handler that opens TestFindMvPlayerActivity from the test activity with a plain explicit
 * Intent.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

class FindMvPlayerClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ FindMvPlayerClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, TestFindMvPlayerActivity.class);
		owner.startActivity(intent);
	}

}
