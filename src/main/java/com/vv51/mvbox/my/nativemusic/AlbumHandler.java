/*
 * Handles message 0 by regrouping the fragment's current song list into albums and redrawing the
 * list. Any other message code is ignored.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Handler;
import android.os.Message;

class AlbumHandler extends Handler {
	final NativeAlbumFragment fragment;

	AlbumHandler(NativeAlbumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			fragment.adapter.groupAlbums(fragment.songs);
			fragment.adapter.notifyDataSetChanged();
			fragment.logger
					.info("adapter.notifyDataSetChanged()");
		}
	}
}
