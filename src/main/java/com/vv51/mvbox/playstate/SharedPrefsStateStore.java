/*
 * Persists one play-state item in the private "play_state" preferences file, mapping name, index
 * and note to fixed keys. load and save are synchronized on the store, so they do not interleave.
 */
package com.vv51.mvbox.playstate;

import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.mvbox.module.ItemInfo;

public class SharedPrefsStateStore implements StateStore {
	private Context context = null;

	public SharedPrefsStateStore(Context context) {
		this.context = context;
	}

	public synchronized ItemInfo load() {
		ItemInfo info = new ItemInfo();
		SharedPreferences prefs = context.getSharedPreferences("play_state",
				Context.MODE_PRIVATE);
		// Missing keys give defaults: an empty name and note, and index 0.
		info.setName(prefs.getString("user_ID", ""));
		info.setIndex(prefs.getInt("play_state", 0));
		info.setNote(prefs.getString("album_name", ""));
		return info;
	}

	public synchronized void save(ItemInfo info) {
		SharedPreferences prefs = context.getSharedPreferences("play_state",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("user_ID", info.getName());
		editor.putInt("play_state", info.getIndex());
		editor.putString("album_name", info.getNote());
		// commit writes the change synchronously before save returns.
		editor.commit();
	}
}
