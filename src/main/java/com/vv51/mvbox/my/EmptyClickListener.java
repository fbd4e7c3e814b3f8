/*
 * A click listener whose handler does nothing, so a tap on its view has no effect.
 */
package com.vv51.mvbox.my;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

	final MyAlbumPhotosActivity activity;

	EmptyClickListener(MyAlbumPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
