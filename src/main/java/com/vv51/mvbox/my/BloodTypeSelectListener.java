/*
 * Handles a click in the blood-type dialog by mapping the clicked button to a localized blood-type
 * string. If that value differs from the activity's current one and the network is connected, it
 * updates the field and the label and sends an edit under the key "blood"; otherwise, when
 * offline, it shows a failure toast. The dialog closes after the click in every case.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class BloodTypeSelectListener implements ViewActivityListener {
	final PersonalDataHandler parent;

	BloodTypeSelectListener(PersonalDataHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onViewClick(View view, BaseFragmentActivity activity) {
		// Stays empty for any other id, such as the cancel button, so the update below is skipped
		// and only the dialog closes.
		String bloodType = "";
		switch (view.getId()) {
		case R.id.btn_my_blood_type_a:
			bloodType = this.parent.activity.getString(R.string.my_blood_type_a);
			break;
		case R.id.btn_my_blood_type_b:
			bloodType = this.parent.activity.getString(R.string.my_blood_type_b);
			break;
		case R.id.btn_my_blood_type_ab:
			bloodType = this.parent.activity.getString(R.string.my_blood_type_ab);
			break;
		case R.id.btn_my_blood_type_o:
			bloodType = this.parent.activity.getString(R.string.my_blood_type_o);
			break;
		}

		// Choosing the current type again does nothing; the offline check comes after this test,
		// so an unchanged choice never shows the network toast.
		if (!StringUtils2.isEmpty(bloodType) && !this.parent.activity.bloodType.equals(bloodType)) {
			if (!this.parent.activity.networkChecker.isConnected()) {
				ToastUtils.showToast(this.parent.activity, this.parent.activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
			} else {
				// The field and label change before the edit request is sent, without waiting for
				// its outcome.
				this.parent.activity.bloodType = bloodType;
				this.parent.activity.bloodTypeText.setText(this.parent.activity.bloodType);
				this.parent.activity.dataSaver.editUserInfo(this.parent.activity.accountText.getText().toString(), "blood",
						this.parent.activity.bloodType);
			}
		}

		// This is the dialog activity passed in, not the personal-data screen that parent holds.
		activity.finish();
	}
}
