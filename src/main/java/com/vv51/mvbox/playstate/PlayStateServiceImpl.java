/*
 * Keeps the play state in a SharedPrefsStateStore created in onCreate and registered in a
 * class-keyed map; get and set only delegate to it. setContext must be called before onCreate so
 * the store gets a context. Any get or set before onCreate finds no store.
 */
package com.vv51.mvbox.playstate;

import android.content.Context;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ItemInfo;

import java.util.HashMap;
import java.util.Map;

public class PlayStateServiceImpl implements PlayStateService {
	Logger logger = new Logger(getClass().getName());
	private Context context = null;
	private SharedPrefsStateStore store = null;
	private Map<Class, StateStore> stores = null;

	@Override
	public ItemInfo getPlayState() {
		return this.store.load();
	}

	@Override
	public void setPlayState(ItemInfo state) {
		this.store.save(state);
	}

	@Override
	public void onCreate() {
		logger.info("onCreate");
		stores = new HashMap<Class, StateStore>();
		store = new SharedPrefsStateStore(context);
		stores.put(StateStore.class, store);
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void onSave() {
	}

	@Override
	public void onDestory() {
	}
}
