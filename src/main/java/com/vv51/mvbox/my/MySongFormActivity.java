/*
 * Hosts the song-list screen by wiring a MySongFormFragment view and a SongFormController through
 * an ActionDispatcher, which shows them on creation. onResume asks the fragment to refresh,
 * onReset tells it to exit, and onDestroy calls initAll before unregistering the view and
 * detaching the controller.
 */
package com.vv51.mvbox.my;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.ui.action.BaseViewAction;

public class MySongFormActivity extends BaseFragmentActivity {

	Logger logger = new Logger(this.getClass().getName());

	private BaseViewAction songFormObserver;
	private ActionDispatcher songFormManager;
	private ActionHandler songFormCallback;

	@Override
	protected void onReset() {
		super.onReset();
		if(songFormObserver != null) {
			((MySongFormFragment)songFormObserver).exitPage();
		}
	}

	private void initSongForm() {
		/** 初始化歌单视图 */
		songFormObserver = new MySongFormFragment(this);
		songFormCallback = new SongFormController(this);
		songFormManager = new ActionDispatcher();
		// The view is registered and the handler attached before showAll, so showAll runs with
		// both in place.
		songFormManager.register(songFormObserver);
		songFormManager.attachHandler(songFormCallback);
		songFormManager.showAll();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			this.finish();
			return;
		}

		this.initSongForm();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Null when onCreate finished a recreated instance early, so the teardown is skipped in
		// that case.
		if (this.songFormManager != null) {
			this.songFormManager.initAll();
			this.songFormManager.unregister(this.songFormObserver);
			this.songFormManager.detachHandler(this.songFormCallback);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(this.songFormObserver != null) {
			((MySongFormFragment)this.songFormObserver).refreshData();
		}
	}
}
