/*
 * Click handler that opens MvPlayerActivity from the test activity with a plain explicit Intent
 * and no extras.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.player.mvPlayer.MvPlayerActivity;

class MvPlayerClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ MvPlayerClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, MvPlayerActivity.class);
		owner.startActivity(intent);
	}

}
