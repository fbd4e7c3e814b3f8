/*
 * Hosts the main settings screen, whose content view is the root view supplied by
 * SettingsPresenter. init registers the presenter on an ActionDispatcher, attaches a
 * CacheSizeHandler, sets the content and calls showAll. Activity results are passed on to the
 * presenter, and each onResume asks it to refresh the login state.
 */
package com.vv51.mvbox.settings;

import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.ui.action.ActionDispatcher;

public class SettingsActivity extends BaseFragmentActivity {

	private Logger logger = new Logger(getClass().getName());

	private ActionDispatcher listManager;
	private SettingsPresenter settingsPresenter;
	private CacheSizeHandler permissionHelper;

	/**
	 * The presenter must exist before setContentView, because it supplies the root view, and
	 * showAll runs last, after registration.
	 */
	private void init() {
		logger.info("init");
		settingsPresenter = new SettingsPresenter(this);
		listManager = new ActionDispatcher();
		permissionHelper = new CacheSizeHandler(this);
		listManager.register(settingsPresenter);
		listManager.attachHandler(permissionHelper);
		setContentView(settingsPresenter.getRootView());
		listManager.showAll();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		settingsPresenter.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			finish();
			return;
		}

		logger.info("onCreate");
		init();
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
	protected void onRestart() {
		super.onRestart();
		logger.info("onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		logger.info("onResume");
		// settingsPresenter is set only by init, which onCreate skips when it closes a recreated
		// instance.
		if (settingsPresenter != null) {
			settingsPresenter.refreshLoginState();
		}
	}
}
