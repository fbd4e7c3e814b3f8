/*
 * Each click starts DeleteDialogActivity from the owning test activity with an explicit intent
 * that carries no extras.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.selfview.DeleteDialogActivity;

class OpenDeleteDialogListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ OpenDeleteDialogListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, DeleteDialogActivity.class));
	}

}
