/*
 * Hosts the blacklist screen, built from a header action, a loading action and a BlackListPage
 * registered on one ActionDispatcher, with a BlackListHandler attached to it. After the activity
 * has been stopped, the next onResume sends message 105 through the dispatcher once.
 */
package com.vv51.mvbox.settings;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.ui.action.HeadViewAction;
import com.vv51.mvbox.ui.action.LoadingAction;

import net.m618070.k70e43.R;

public class SettingBlacklistActivity extends BaseFragmentActivity {

	/**
	 * Starts false so the first onResume after onCreate sends nothing; onStop sets it, and the
	 * next onResume clears it and sends message 105 a single time.
	 */
	private boolean pendingRefresh = false;

	private ActionDispatcher listManager;
	private HeadViewAction blacklistHelper;
	private LoadingAction blacklistManager;
	private BlackListPage blacklistPresenter;
	private BlackListHandler blacklistListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			finish();
			return;
		}

		setContentView(R.layout.activity_blacklist_setting);

		blacklistHelper = new HeadViewAction(this);
		blacklistManager = new LoadingAction(this);
		blacklistPresenter = new BlackListPage(this);
		blacklistListener = new BlackListHandler(this);

		// showAll is called only after all three actions are registered and the handler is
		// attached.
		listManager = new ActionDispatcher();
		listManager.register(blacklistHelper);
		listManager.register(blacklistManager);
		listManager.register(blacklistPresenter);
		listManager.attachHandler(blacklistListener);

		listManager.showAll();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (pendingRefresh) {
			pendingRefresh = false;
			listManager.sendEmptyMessage(105);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		pendingRefresh = true;
	}
}
