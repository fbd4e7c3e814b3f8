/*
 * On click, opens WebPageActivity with two string extras: "msg" holds a fixed web address and
 * "tag" names a web view test.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

class WebPageClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ WebPageClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, WebPageActivity.class);
		intent.putExtra("msg", "http://ci.example:8080/jenkins/view/android/job/android_build/");
		intent.putExtra("tag", "TestWebViewActivity");
		owner.startActivity(intent);
	}

}
