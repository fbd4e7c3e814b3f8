/*
 * Saves the scanned songs to the database off the main thread, then closes the activity.
 */
package com.vv51.mvbox.my.nativemusic;

import com.vv51.mvbox.module.SongBase;

import java.util.ArrayList;
import java.util.List;

class WriteDbRunnable implements Runnable
{
    final MusicScanController controller;

    WriteDbRunnable(MusicScanController controller) {
	this.controller = controller;
    }

    @Override
    public void run()
    {
	List<SongBase> songBases = null;
	synchronized (controller.songLists.songs) {
	    // The copy is taken under the shared lock, so it waits until a running scan releases it.
	    songBases = new ArrayList<SongBase>(controller.songLists.getSongs());
	}
	controller.writeToDb(songBases);
	controller.activity.finish();
    }
}
