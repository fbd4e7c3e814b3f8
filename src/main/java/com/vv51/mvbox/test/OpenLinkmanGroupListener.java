/*
 * Each click starts LinkmanGroupManagementActivity from the owning test activity with an explicit
 * intent that carries no extras.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.society.linkman.LinkmanGroupManagementActivity;

class OpenLinkmanGroupListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ OpenLinkmanGroupListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, LinkmanGroupManagementActivity.class));
	}

}
