/*
 * Handles a click in the gender dialog, where the male and female buttons map to localized
 * strings. A changed choice updates the activity's field and label and sends an edit under the key
 * "gender" when the network is connected; otherwise it shows a failure toast. The dialog closes
 * after every click.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class GenderSelectListener implements ViewActivityListener {
	final PersonalDataHandler parent;

	GenderSelectListener(PersonalDataHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onViewClick(View view, BaseFragmentActivity activity) {
		// Cancel or any unlisted id leaves this empty, so nothing is changed.
		String gender = "";
		switch (view.getId()) {
		case R.id.my_gender_female:
			gender = this.parent.activity.getString(R.string.woman);
			break;
		case R.id.my_gender_male:
			gender = this.parent.activity.getString(R.string.man);
			break;
		}

		// The new value is the receiver of equals, so a null current gender counts as a change
		// instead of throwing.
		if (!StringUtils2.isEmpty(gender) && !gender.equals(this.parent.activity.gender)) {
			if (this.parent.activity.networkState.isConnected()) {
				this.parent.activity.gender = gender;
				this.parent.activity.genderText.setText(this.parent.activity.gender);
				this.parent.activity.dataSaver.editUserInfo(this.parent.activity.accountText.getText().toString(), "gender",
						this.parent.activity.gender);
			} else {
				ToastUtils.showToast(this.parent.activity, this.parent.activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
			}
		}

		activity.finish();
	}
}
