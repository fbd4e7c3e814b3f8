/*
 * Click listener for TestActivity that toasts the app's versionName, read from the PackageManager
 * for its own package.
 */
package com.vv51.mvbox.test;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

class VersionNameClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ VersionNameClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		String versionName;
		try {
			versionName = owner.getPackageManager().getPackageInfo(owner.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// On a lookup failure the exception text takes its place, so a toast always appears.
			versionName = e.toString();
		}
		ToastUtils.showToast(owner, "versionName:" + versionName, Toast.LENGTH_SHORT);
	}

}
