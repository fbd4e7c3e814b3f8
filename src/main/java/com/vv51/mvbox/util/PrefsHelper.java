/*
 * Wraps one named SharedPreferences file and a single Editor created at construction. putInt calls
 * accumulate in that editor until commit writes them. getInt reads the stored file, which does not
 * show values staged but not yet committed.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 对于SharedPreferences的处理
 */
public class PrefsHelper {

	private Context context = null;
	private SharedPreferences prefs = null;
	private SharedPreferences.Editor editor = null;

	public PrefsHelper(Context context, String name, int mode) {
		this.context = context;
		prefs = this.context.getSharedPreferences(name, mode);
		editor = prefs.edit();
	}

	public SharedPreferences.Editor putInt(String key, int value) {
		return editor.putInt(key, value);
	}

	public boolean commit() {
		return null == editor ? false : editor.commit();
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}
}
