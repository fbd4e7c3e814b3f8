/*
 * On each timer tick, reports the file the scanner is currently visiting. It sends message 3 to
 * the scanner's handler with the absolute path in obj, or an empty string when there is no current
 * file.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Message;

import java.io.File;
import java.util.TimerTask;

import net.m618070.k70e43.R;

class ScanTimerTask extends TimerTask {
	final MusicScanController scanner;

	ScanTimerTask(MusicScanController scanner)
	{
		this.scanner = scanner;
	}

	@Override
	public void run() {
		File temp = this.scanner.songLists.getCurrentFile();
		String path = "";
		if (temp != null) {
			path = temp.getAbsolutePath();
		}
		Message msg = this.scanner.handler.obtainMessage(3);
		msg.obj = path;
		// arg1 carries the layout resource id activity_add_native_song alongside the path.
		msg.arg1 = R.layout.activity_add_native_song;
		this.scanner.handler.sendMessage(msg);
	}
}
