/*
 * Each click calls the login service's isLoginInProgress and shows the returned value in a short
 * toast prefixed "logout:", for example "logout:false".
 */
package com.vv51.mvbox.test;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

class LogoutClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ LogoutClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		// LoginService's logout stands under the name isLoginInProgress.
		boolean cleared = owner.loginService.isLoginInProgress();
		ToastUtils.showToast(owner, "logout:" + cleared, Toast.LENGTH_SHORT);
	}

}
