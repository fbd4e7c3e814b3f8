/*
 * Dispatches the personal-data screen's messages. Codes 0 to 8 come from PersonalDataClickListener
 * and open an editor: a dialog for head icon, gender or blood type, or a child activity started
 * for result with the current values as extras. Code 19 carries a loaded SpaceUser and refreshes
 * the views, 20 finishes the screen and 21 opens the user-level web page. The gender and
 * blood-type listeners are built with this handler so they can reach the activity through its
 * field.
 */
package com.vv51.mvbox.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.launcher.DialogParams;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.module.OptionItem;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.edituniversity.EditUniversityActivity;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class PersonalDataHandler extends Handler {
	final PersonalDataActivity activity;

	PersonalDataHandler(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			this.activity.logger.info("handleMessage HEAD_ICON");
			// The head-icon dialog is built by the activity itself.
			this.activity.showHeadIconDialog();
			break;
		case 1:
			this.activity.logger.info("handleMessage EDIT_NICKNAME");
			// Auth state 1 (a verified user) blocks editing and only shows a toast.
			if (this.activity.userDetail.getStats().getAuthState() == 1) {
				ToastUtils.showToast(this.activity, this.activity.getString(R.string.cannot_modify_nickname), Toast.LENGTH_SHORT);
			} else {
				// Started with request code 1200; the editor receives the account number from
				// accountText and the nickname currently shown.
				Intent intent = new Intent();
				intent.setClass(this.activity, EditNicknameActivity.class);
				intent.putExtra("vvNum", this.activity.accountText.getText().toString());
				intent.putExtra("nickname", this.activity.nicknameText.getText().toString());
				this.activity.startActivityForResult(intent, 1200);
			}
			break;
		case 2:
			this.activity.logger.info("EDIT_SELF_INTRO");
			// Request code 1300 with extra "selfintro"; SelfIntroHandler finishes with result code
			// 1300 and the same key.
			Intent intentSelfIntro = new Intent();
			intentSelfIntro.setClass(this.activity, SelfIntroductionActivity.class);
			intentSelfIntro.putExtra("vvNum", this.activity.accountText.getText().toString());
			intentSelfIntro.putExtra("selfintro", this.activity.selfIntroText.getText().toString());
			this.activity.startActivityForResult(intentSelfIntro, 1300);
			break;
		case 3:
			// Hobby editor with request code 1400; this case writes no log line.
			Intent intentHobby = new Intent();
			intentHobby.setClass(this.activity, MyHobbyActivity.class);
			intentHobby.putExtra("vvNum", this.activity.accountText.getText().toString());
			intentHobby.putExtra("hobby", this.activity.hobbyText.getText().toString());
			this.activity.startActivityForResult(intentHobby, 1400);
			break;
		case 4:
			this.activity.logger.info("handleMessage HEAD_ICON");
			// DialogActivity is set up through static calls before it is started, so the layout,
			// button ids and listener must be set first. The cancel id has no case in
			// GenderSelectListener, so that button only closes the dialog.
			DialogActivity.showWithLayoutId(R.layout.activity_my_gender,
					new int[]{R.id.my_gender_male, R.id.my_gender_female, R.id.my_gender_cancel}, new GenderSelectListener(this));
			this.activity.startActivity(new Intent(activity, DialogActivity.class));
			break;
		case 5:
			Intent birthIntent = new Intent();
			// Passes the activity's birthday field rather than label text, with request code 1100.
			birthIntent.putExtra("birthday", this.activity.birthday);
			birthIntent.setClass(this.activity, SetBirthdayActivity.class);
			this.activity.startActivityForResult(birthIntent, 1100);
			break;
		case 6:
			Intent localtionIntent = new Intent();
			localtionIntent.setClass(this.activity, LocationActivity.class);
			// Location editor with request code 1500, seeded with the current location name.
			localtionIntent.putExtra("location", this.activity.locationName);
			this.activity.startActivityForResult(localtionIntent, 1500);
			break;
		case 7:
			// Same set-up as gender; the cancel id has no case in BloodTypeSelectListener, so
			// cancel leaves the value unchanged.
			DialogActivity.showWithLayoutId(R.layout.activity_my_blood_type,
					new int[]{R.id.btn_my_blood_type_a, R.id.btn_my_blood_type_b, R.id.btn_my_blood_type_ab,
			R.id.btn_my_blood_type_o, R.id.btn_my_blood_type_cancel}, new BloodTypeSelectListener(this));
			this.activity.startActivity(new Intent(activity, DialogActivity.class));
			break;
		case 8:
			this.activity.logger.info("handleMessage EDIT_SCHOOL");
			// The school editor is opened through EditUniversityActivity.start with an OptionItem
			// titled with the school shown now; no request code is used.
			OptionItem v = new OptionItem();
			v.setTitle(this.activity.schoolText.getText().toString());
			EditUniversityActivity.start(activity, v);
			break;
		case 19:
			// msg.obj must be a SpaceUser, as sent by SpaceUserInfoResponse.
			this.activity.userDetail = ((SpaceUser)msg.obj);
			// Views are filled only after userDetail is replaced, so they show the new profile.
			this.activity.fillDataIntoView();
			break;
		case 20:
			this.activity.finish();
			break;
		case 21:
			// The URL is the API's user-level base followed directly by the user's number, with no
			// separator: base B and number N give "BN".
			Navigator.openWebPage(new DialogParams(activity, activity.getString(R.string.user_level),
					String.format("%s%s", activity.userApi.getUserLevelUrl(), activity.currentUser.getVvNum()), 0));
			break;
		
		}
	}
}
