/*
 * Click handler that starts MusicBoxPlayActivity from the test activity it was built with. It uses
 * an explicit Intent and adds no extras.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.player.boxplayer.MusicBoxPlayActivity;

class BoxPlayClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ BoxPlayClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, MusicBoxPlayActivity.class));
	}

}
