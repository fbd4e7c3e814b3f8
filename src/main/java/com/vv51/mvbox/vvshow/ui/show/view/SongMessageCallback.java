/*
 * Handles messages with what 1 by saving their song list through the panel's addSongs; returning
 * true for every message stops the Handler's own handleMessage from running.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.SongBase;

import java.util.List;

class SongMessageCallback implements Handler.Callback {
	final NativeSongPanel panel;

	public SongMessageCallback(NativeSongPanel instance) {
		this.panel = instance;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				List<SongBase> songs = (List<SongBase>) msg.obj;
				panel.addSongs(songs);
				break;
		}
		return true;
	}
}
