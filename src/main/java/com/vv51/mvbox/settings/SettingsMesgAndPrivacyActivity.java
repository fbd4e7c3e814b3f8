/*
 * Shows the message and privacy settings: four push checkboxes for comment, share, praise and
 * receiving messages, and four permission rows labelled from values stored in the account's
 * UserInfoManager. onCreate runs initViews, setup and refreshValues in that order. A permission
 * row opens SetPrivacyActivity using its index as both the request code and "type".
 * onActivityResult stores the returned value and updates the label. applyPushFlag takes the result
 * for one push flag, restores the checkbox and hides its progress bar, and flips the box back on
 * failure. It then passes the final state to the chat service and saves it to the account
 * settings.
 */
package com.vv51.mvbox.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.socialservice.chat.ChatSessionService;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

public class SettingsMesgAndPrivacyActivity extends BaseFragmentActivity {

	private static final Logger logger = new Logger("SettingsMsgAndPrivacyActivity");
	/**
	 * The index is the stored permission value, 0 to 3, because refreshValues and onActivityResult
	 * index this array directly with it.
	 */
	private static String[] permissionLabels = new String[] { "所有人", "我的好友", "我关注的",
			"禁止" };

	StatsReporter profileService;
	private ChatSessionService socialService;
	private UserInfoManager userSettings;

	/**
	 * Uses the same index scheme as saveSetting and permissionViews: 0 to 3 are push flags and 4
	 * to 7 are permission flags.
	 */
	final ProfileField[] pushFlags = new ProfileField[] {
			ProfileField.commentPushFlag, ProfileField.sharePushFlag,
			ProfileField.praisePushFlag, ProfileField.revMsgPushFlag,
			ProfileField.commentFlag, ProfileField.shareFlag,
			ProfileField.praiseFlag, ProfileField.revMsgFlag };

	/**
	 * One entry per push checkbox; applyPushFlag clears the entry for the row whose result
	 * arrived.
	 */
	final boolean[] pending = new boolean[] {   false, false, false, false };

	private ImageView animationView;
	private TextView titleView;

	private RelativeLayout commentedRow;
	private RelativeLayout sharedRow;
	private RelativeLayout praisedRow;
	private RelativeLayout receiveMsgRow;

	private RelativeLayout commentedPermissionRow;
	private RelativeLayout sharedPermissionRow;
	private RelativeLayout praisedPermissionRow;
	private RelativeLayout receiveMsgPermissionRow;

	/**
	 * checkBoxes and progressBars use the push row index 0 to 3, while permissionViews uses 0 to 7
	 * with 4 to 7 holding the permission labels.
	 */
	final CheckBox[] checkBoxes = new CheckBox[4];
	final ProgressBar[] progressBars = new ProgressBar[4];
	private final TextView[] permissionViews = new TextView[8];

	private Handler.Callback handlerCallback;
	private View.OnClickListener clickListener;
	private final ProfileUpdateCallback presenterCallback;

	Handler handler;
	PushSettingsSender presenter;

	/**
	 * The listener objects are created with this activity before onCreate, and setup attaches them
	 * to the views.
	 */
	public SettingsMesgAndPrivacyActivity() {
		clickListener = new MesgPrivacyClickListener(this);
		handlerCallback = new MesgPrivacyMessageCallback(this);
		presenterCallback = new MesgPrivacyResultCallback(this);
	}

	/**
	 * Flips the box and returns its new state as 1 or 0; for example, an unchecked box becomes
	 * checked and 1 is returned.
	 */
	int toggleCheckBox(CheckBox checkBox) {
		int checked;
		if (!checkBox.isChecked()) {
			checkBox.setChecked(true);
			checked = 1;
		} else {
			checkBox.setChecked(false);
			checked = 0;
		}
		return checked;
	}

	/**
	 * Writes one value into the account settings by index, 0 to 3 for push flags and 4 to 7 for
	 * permission flags; any other index is ignored.
	 */
	private void saveSetting(int settingIndex, int itemValue) {
		switch (settingIndex) {
		case 0:
			userSettings.setCommentPushFlag(itemValue);
			break;
		case 1:
			userSettings.setSharePushFlag(itemValue);
			break;
		case 2:
			userSettings.setPraisePushFlag(itemValue);
			break;
		case 3:
			userSettings.setRevMsgPushFlag(itemValue);
			break;
		case 4:
			userSettings.setCommentFlag(itemValue);
			break;
		case 5:
			userSettings.setShareFlag(itemValue);
			break;
		case 6:
			userSettings.setPraiseFlag(itemValue);
			break;
		case 7:
			userSettings.setRevMsgFlag(itemValue);
			break;
		default:
			break;
		}
	}

	/**
	 * Handles only the four push flags, mapping each to a row index and to an id passed to the
	 * chat service; any other flag returns with nothing changed.
	 */
	void applyPushFlag(ProfileField flag, boolean isDone) {
		int flagId = 0;
		int itemIndex = 0;
		switch (flag) {
		case commentPushFlag:
			itemIndex = 0;
			flagId = 8;
			break;
		case sharePushFlag:
			itemIndex = 1;
			flagId = 4;
			break;
		case praisePushFlag:
			itemIndex = 2;
			flagId = 16;
			break;
		case revMsgPushFlag:
			itemIndex = 3;
			flagId = 65600;
			break;
		default:
			return;
		}

		boolean checked;
		// Ends the pending state for the row: the checkbox comes back and the progress bar is
		// hidden.
		pending[itemIndex] = false;
		checkBoxes[itemIndex].setVisibility(View.VISIBLE);
		progressBars[itemIndex].setVisibility(View.GONE);
		checked = checkBoxes[itemIndex].isChecked();
		// On failure the box is flipped back and a toast is shown; for example, a box just checked
		// becomes unchecked, so 0 is passed on and saved.
		if (!isDone) {
			checkBoxes[itemIndex].setChecked(!checked);
			checked = !checked;
			ToastUtils.showToast(this,
					getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
		}
		// The chat service and the stored settings both get the final state, whether or not the
		// request succeeded.
		socialService.setChatForeground(checked, flagId);
		saveSetting(itemIndex, checked ? 1 : 0);
	}

	/**
	 * The index serves as both the request code and the "type" extra, so onActivityResult can send
	 * the result back to permissionViews[index] and saveSetting(index).
	 */
	void openPrivacyDialog(int index) {
		logger.info("setPrivacy");
		Intent intent = new Intent();
		intent.setClass(this, SetPrivacyActivity.class);
		intent.putExtra("type", index);
		intent.putExtra("tag", permissionViews[index].getText().toString());
		startActivityForResult(intent, index);
	}

	/**
	 * Must run after initViews, because it sets listeners on the views found there, and before
	 * refreshValues, which reads the userSettings fetched here.
	 */
	private void setup() {
		logger.info("setup");

		handler = new Handler(handlerCallback);

		commentedPermissionRow.setOnClickListener(clickListener);
		sharedPermissionRow.setOnClickListener(clickListener);
		praisedPermissionRow.setOnClickListener(clickListener);
		receiveMsgPermissionRow.setOnClickListener(clickListener);
		
		commentedRow.setOnClickListener(clickListener);
		sharedRow.setOnClickListener(clickListener);
		praisedRow.setOnClickListener(clickListener);
		receiveMsgRow.setOnClickListener(clickListener);

		for (int i = 0; i < checkBoxes.length; ++i) {
			checkBoxes[i].setOnClickListener(clickListener);
		}

		presenter = new PushSettingsSender(this);
		presenter.setStatusListener(presenterCallback);

		userSettings = getService(LoginService.class).getAccountModule();
		socialService = getService(ChatSessionService.class);
	}

	private void initViews() {
		logger.info("initViews");

		setBackButtonEnable(true);
		animationView = (ImageView)findViewById(R.id.iv_animation);
		animationView.setVisibility(View.INVISIBLE);

		titleView = (TextView)findViewById(R.id.tv_title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(getString(R.string.msg_and_privacy_settings));
		
		permissionViews[0] = (TextView) findViewById(R.id.tv_commented);
		permissionViews[1] = (TextView) findViewById(R.id.tv_shared);
		permissionViews[2] = (TextView) findViewById(R.id.tv_praised);
		permissionViews[3] = (TextView) findViewById(R.id.tv_receive_msg);
		permissionViews[4] = (TextView) findViewById(R.id.tv_commented_permission);
		permissionViews[5] = (TextView) findViewById(R.id.tv_shared_permission);
		permissionViews[6] = (TextView) findViewById(R.id.tv_praised_permission);
		permissionViews[7] = (TextView) findViewById(R.id.tv_receive_msg_permission);

		checkBoxes[0] = (CheckBox) findViewById(R.id.cb_comment);
		checkBoxes[1] = (CheckBox) findViewById(R.id.cb_share);
		checkBoxes[2] = (CheckBox) findViewById(R.id.cb_praise);
		checkBoxes[3] = (CheckBox) findViewById(R.id.cb_receive_msg);

		progressBars[0] = (ProgressBar) findViewById(R.id.pb_comment);
		progressBars[1] = (ProgressBar) findViewById(R.id.pb_share);
		progressBars[2] = (ProgressBar) findViewById(R.id.pb_praise);
		progressBars[3] = (ProgressBar) findViewById(R.id.pb_receive_msg);

		commentedPermissionRow = (RelativeLayout) findViewById(R.id.rl_commented_in_privacy);
		sharedPermissionRow = (RelativeLayout) findViewById(R.id.rl_shared_in_privacy);
		praisedPermissionRow = (RelativeLayout) findViewById(R.id.rl_praised_in_privacy);
		receiveMsgPermissionRow = (RelativeLayout) findViewById(R.id.rl_receive_msg_in_privacy);
		commentedRow = (RelativeLayout) findViewById(R.id.rl_commented);
		sharedRow = (RelativeLayout) findViewById(R.id.rl_shared);
		praisedRow = (RelativeLayout) findViewById(R.id.rl_praised);
		receiveMsgRow = (RelativeLayout) findViewById(R.id.rl_receive_msg);

	}

	private void refreshValues() {
		// value 4 is shown as option 3
		if (userSettings.getRevMsgFlag() == 4) {
			// This writes 3 back into the stored settings, not just into the label;
			// SetPrivacyActivityNew.selectOption does the reverse and sends option 3 as 4.
			userSettings.setRevMsgFlag(3);
		}

		// A push box is checked only when its stored flag is exactly 1.
		checkBoxes[0].setChecked(userSettings.getCommentPushFlag() == 1);
		checkBoxes[1].setChecked(userSettings.getSharePushFlag() == 1);
		checkBoxes[2].setChecked(userSettings.getPraisePushFlag() == 1);
		checkBoxes[3].setChecked(userSettings.getRevMsgPushFlag() == 1);

		// Each label is looked up in permissionLabels using the stored value directly.
		permissionViews[4].setText(permissionLabels[userSettings.getCommentFlag()]);
		permissionViews[5].setText(permissionLabels[userSettings.getShareFlag()]);
		permissionViews[6].setText(permissionLabels[userSettings.getPraiseFlag()]);
		permissionViews[7].setText(permissionLabels[userSettings.getRevMsgFlag()]);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		logger.info("onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK with a "result" extra other than -1 is applied. For example, request code
		// 5 with result 2 shows the third label in permissionViews[5] and calls setShareFlag(2).
		if (resultCode == RESULT_OK) {
			int settingValue = data.getIntExtra("result", -1);

			if (settingValue != -1) {
				permissionViews[requestCode].setText(permissionLabels[settingValue]);
				saveSetting(requestCode, settingValue);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated instance closes instead of restoring its state.
		if (savedInstanceState != null) {
			finish();
			return;
		}

		logger.info("onCreate");

		setContentView(R.layout.activity_msg_and_privacy_settings);

		profileService = getService(StatsReporter.class);

		// refreshValues needs the views from initViews and the userSettings from setup.
		initViews();
		setup();
		refreshValues();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (logger != null) {
			logger.info("onDestroy");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		logger.info("onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		logger.info("onCreate");
	}

}
