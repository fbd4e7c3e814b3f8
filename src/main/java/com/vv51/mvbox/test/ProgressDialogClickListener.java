/*
 * On click, builds a new UpdateManager for the test activity with a true flag and calls startCheck
 * on it. Each click makes its own manager.
 */
package com.vv51.mvbox.test;

import android.view.View;

import com.vv51.mvbox.update.UpdateManager;

class ProgressDialogClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ ProgressDialogClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		UpdateManager updateManager= new UpdateManager(owner,true);
    	updateManager. startCheck();
	}

}
