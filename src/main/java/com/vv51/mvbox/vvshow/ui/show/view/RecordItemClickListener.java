/*
 * Reports a clicked recording row to the panel's callback as a Record source song, and does
 * nothing when no callback is set.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 处理录音item的点击
 */

class RecordItemClickListener implements AdapterView.OnItemClickListener {
	final RecordPanel panel;

	public RecordItemClickListener(RecordPanel instance) {
		panel = instance;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (panel.callback != null) {
			panel.callback.onSongSelected(panel.records.get(position).getSong(), SongSource.Record);
		}
	}
}
