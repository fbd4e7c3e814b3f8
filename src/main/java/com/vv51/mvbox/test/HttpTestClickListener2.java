package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

class HttpTestClickListener2 implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ HttpTestClickListener2(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the HTTP test screen.
		owner.startActivity(new Intent(owner, TestHttpActivity.class));
	}

}
