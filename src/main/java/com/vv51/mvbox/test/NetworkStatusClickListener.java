/*
 * Each click asks the NetworkChecker service for the connected, wifi and mobile states. It joins
 * them into one line such as "connected:true wifi:true mobile:false", then logs and toasts it.
 */
package com.vv51.mvbox.test;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.util.ToastUtils;

class NetworkStatusClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ NetworkStatusClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		NetworkChecker checker = owner.getService(NetworkChecker.class);
		String status = "connected:" + checker.isConnected() + " wifi:" + checker.isWifi()
				+ " mobile:" + checker.isMobileNetwork();
		owner.logger.info(status);
		ToastUtils.showToast(owner, status, Toast.LENGTH_SHORT);
	}

}
