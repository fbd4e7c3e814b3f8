/*
 * Handles the messages sent to the controller's Handler. What 0 plays the first song of a record
 * list, what 3 asks to confirm deleting msg.obj, and what 1 opens the song editor for the page
 * index in arg2.
 */
package com.vv51.mvbox.my.recentlymusic;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.ToastUtils;

import java.util.List;

import net.m618070.k70e43.R;

class ControllerMessageCallback implements Handler.Callback {
	final RecentlyMusicController owner;

	ControllerMessageCallback(RecentlyMusicController controller) {
		owner = controller;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// msg.obj must be an Integer list type, 0, 1 or 2. If the list is null or empty, a toast
		// is shown and nothing is played.
		case 0: {
			owner.log.info("MessageType ALLPLAY");
			List<SongBase> songs = owner.getSongsByType((Integer) msg.obj);
			if (songs == null || songs.size() < 1){
				ToastUtils.showToast(owner.activity,owner.activity.getString(R.string.no_song_toPlay), Toast.LENGTH_SHORT);
				break;
			}
			owner.startPlayback(songs.get(0), (Integer) msg.obj);
		}
			break;
		case 3:
			owner.log.info("MessageType LONGCLICKDELETE");
			owner.deleteItem(msg.obj);
			break;
		case 1:
			owner.log.info("MessageType EDITSONG");
			owner.gotoSongEdit(msg.arg2);
			break;
		default:
			break;
		}
		return true;
	}

}
