/*
 * Sends the clicked local song, taken from the panel's songs list by row position, to the select
 * callback, which must be non-null.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.view.View;
import android.widget.AdapterView;

class SegmentList implements AdapterView.OnItemClickListener {
	final NativeSongPanel panel;

	SegmentList(NativeSongPanel instance) {
		panel = instance;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		panel.selectCallback.onSongSelected(panel.songs.get(position), SongSource.Local);
	}
}
