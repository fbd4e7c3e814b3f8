/*
 * Shows the room settings screen: a back button, a take-salary row, a lock switch and a
 * set-password row that displays the current password. onAttach takes roomManager from the
 * activity, and onViewCreated builds the views and fills them with refreshPassword. Between
 * onResume and onPause the fragment hands RoomSettingHandler to roomManager and keeps a
 * RoomInfoObserver on the room info data set. Data set changes call refreshPassword again, and the
 * handler reads lockSwitch and roomManager from this fragment, so those fields are
 * package-private.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selfview.CustomSwitchView;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.vvshow.roots.BaseRoomFragment;
import com.vv51.mvbox.vvshow.ui.show.chat.RoomInfo;
import com.vv51.mvbox.vvshow.ui.show.chat.ShowRoomDataCenter;
import com.vv51.mvbox.vvshow.ui.show.chat.ShowRoomInfoDataSet;

import net.m618070.k70e43.R;

public class RoomSettingFragment extends BaseRoomFragment {
	private static final Logger LOG = Logger.getLogger(RoomSettingFragment.class);

	/**
	 * Made once per fragment and reused on every resume; it needs roomManager and lockSwitch set
	 * before it handles a message.
	 */
	private Handler handler = new RoomSettingHandler(this);
	ShowMaster roomManager;
	private ImageView backButton;
	private View takeSalaryItem;
	private TextView takeSalaryTitle;

	private View lockItem;
	private TextView lockTitle;
	private TextView pwdText;
	private ImageView pwdArrow;
	CustomSwitchView lockSwitch;
	/**
	 * Visible only while the room is locked, both after refreshPassword and after a toggle.
	 */
	View setPwdItem;
	private TextView setPwdTitle;
	private DataSetObserver roomObserver;

	/**
	 * A single instance serves the back button and both clickable rows.
	 */
	View.OnClickListener clickListener = new RoomSettingClickListener(this);

	public RoomSettingFragment() {
		super(LOG);
	}
	
	private void initViews() {
		// Views are found through the activity, not the fragment's own view, so
		// room_setting_container must be reachable there when onViewCreated runs.
		View container = getActivity().findViewById(R.id.room_setting_container);

        View titleBarItem = container.findViewById(R.id.room_setting_titlebar);
		backButton = (ImageView) titleBarItem.findViewById(R.id.room_setting_back);
		ViewDrawableHelper.setImageDrawable(getActivity(), backButton, R.drawable.icon_back_btn);
		ImageView progressView = (ImageView) container.findViewById(R.id.room_setting_split);
		ViewDrawableHelper.setImageDrawable(getActivity(), progressView, R.drawable.icon_split_line);
		backButton.setOnClickListener(clickListener);

		takeSalaryItem = container.findViewById(R.id.room_setting_take_salary);
		takeSalaryItem.setOnClickListener(clickListener);
		takeSalaryTitle = (TextView) takeSalaryItem.findViewById(R.id.setting_text_title);
		takeSalaryTitle.setText(R.string.take_salary);
		
		lockItem = container.findViewById(R.id.room_setting_is_lock);
		lockTitle = (TextView) lockItem.findViewById(R.id.setting_text_title);
		lockTitle.setText(R.string.room_islock);
		lockSwitch = (CustomSwitchView) lockItem.findViewById(R.id.setting_switch);
		lockSwitch.setOnSwitchChangeListener(new RoomLockSwitchListener(this));
		
		setPwdItem = container.findViewById(R.id.room_setting_set_pwd);
		setPwdItem.setOnClickListener(clickListener);
		setPwdTitle = (TextView) setPwdItem.findViewById(R.id.setting_text_title);
		setPwdTitle.setText(R.string.set_room_pwd);
		pwdText = (TextView) setPwdItem.findViewById(R.id.setting_text_exra);
		pwdArrow = (ImageView) setPwdItem.findViewById(R.id.setting_image_extra);
		pwdArrow.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Without room info it shows no lock and the no_password text. Room info with needPassword
	 * true and an empty password also shows the no_password text, turns the switch on and shows
	 * the set-password row. roomInfo.roomPassword must be non-null, since isEmpty is called on it.
	 */
	final void refreshPassword() {
		RoomInfo roomInfo;
		boolean needPassword = false;
		String roomPassword = getString(R.string.no_password);
		
		roomInfo = roomManager.getShowManager().getRoomInfoDataSet().getRoomInfo();
		if (roomInfo != null) {
			needPassword = roomInfo.needPassword;
			roomPassword = roomInfo.roomPassword;
		}
		
		// These checks let the method run before initViews; setPwdItem is set in the same pass as
		// lockSwitch, so it is only touched under that check.
		if (pwdText != null) {
			if (!roomPassword.isEmpty()) {
				pwdText.setText(roomPassword);
			} else {
				pwdText.setText(R.string.no_password);
			}
		}
		
		if (lockSwitch != null) {
			lockSwitch.setSwitchStatus(needPassword);
			if (needPassword) {
				setPwdItem.setVisibility(View.VISIBLE);
			} else {
				setPwdItem.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	private void registerObservers() {
		if (roomManager != null) {
			// The handler is handed over even when there is no show manager to observe.
			roomManager.setRoomHandler(handler);
			ShowRoomDataCenter dataCenter = roomManager.getShowManager();
			if (dataCenter != null) {
				ShowRoomInfoDataSet roomInfoDataSet = dataCenter.getRoomInfoDataSet();
				roomObserver = new RoomInfoObserver(this);
				roomInfoDataSet.registerObserver(roomObserver);
			}
		}
	}
	
	private void unregisterObservers() {
		if (roomManager != null) {
			// Hands the room manager null in place of this fragment's handler while paused.
			roomManager.setRoomHandler((Handler) null);
			ShowRoomDataCenter dataCenter = roomManager.getShowManager();
			ShowRoomInfoDataSet roomInfoDataSet = dataCenter.getRoomInfoDataSet();
			if (roomInfoDataSet != null) {
				if (roomObserver != null) {
					roomInfoDataSet.unregisterObserver(roomObserver);
					roomObserver = null;
				}
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		BaseFragmentActivity dashboard = (BaseFragmentActivity) activity;
        roomManager = dashboard.getService(ShowMaster.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_room_set, container, false);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		unregisterObservers();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		registerObservers();
		// Refreshing here picks up room info that changed while no observer was registered.
		refreshPassword();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// initViews must come first, or refreshPassword finds null views and updates nothing.
		initViews();
		
		refreshPassword();
	}
}
