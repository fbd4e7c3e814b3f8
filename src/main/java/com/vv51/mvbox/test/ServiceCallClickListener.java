/*
 * On click, shows the device id in a toast. It then looks up the ConfigSource service through the
 * test activity and stores the device brand and model in it.
 */
package com.vv51.mvbox.test;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ToastUtils;

class ServiceCallClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ ServiceCallClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.showToast(owner, DeviceUtils.getDeviceId(owner), Toast.LENGTH_LONG);
		// The toast is shown before the service lookup, so it appears whatever the config update
		// that follows does.
		ConfigSource configSource = owner.getService(ConfigSource.class);
		configSource.setDeviceInfo(DeviceUtils.getBrand(), DeviceUtils.getModel());
	}

}
