/*
 * Handles clicks in SongSearchHistoryAdapter and its head view. A row's clear icon removes that
 * row's TimedEntry, read from the tag, from the store. It drops the entry from the in-memory
 * history only when the store update succeeds. The head view just logs. Any other clicked view
 * clears the whole history, logs a stat and sends message 4 to the adapter's owner.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.module.TimedEntry;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.analytics.MusicLibTag;
import com.vv51.mvbox.analytics.StatEventKeys;

import net.m618070.k70e43.R;

class SearchHistoryClickListener implements View.OnClickListener {
	final SongSearchHistoryAdapter adapter;
	
	SearchHistoryClickListener(SongSearchHistoryAdapter a){
		adapter=a;
	}

	@Override
	public void onClick(View view) {

		SongDataService sdService = (SongDataService) adapter.activity
				.getService(SongDataService.class);
		TimedEntry ti = (TimedEntry) view.getTag();
		switch (view.getId()) {
		case R.id.iv_search_clear_edit:
			if (sdService.updateUserSong(ti))
				adapter.history.remove(ti);
			// Called even when the store update fails, so the list redraws either way.
			adapter.notifyDataSetInvalidated();
			break;
		case R.id.search_history_head_view:
			adapter.log.info("click search history head view");
			break;
		default:
			adapter.statistics.logExtra(MusicLibTag
					.getValue(), 6,
					StatEventKeys.CLEAR_SEARCH_HISTORY);
			adapter.owner
					.sendEmptyMessage(4);
			// The in-memory list is emptied after the owner has been sent message 4.
			adapter.history.clear();
			adapter.notifyDataSetInvalidated();
			break;
		}
		
	}
}
