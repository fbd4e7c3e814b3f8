/*
 * Runs the controller's scan on a worker thread while holding the songs-list lock.
 */
package com.vv51.mvbox.my.nativemusic;

class ScanSongRunnable implements Runnable
{
    final MusicScanController controller;

    ScanSongRunnable(MusicScanController controller) {
	this.controller = controller;
    }

    @Override
    public void run()
    {
	synchronized (controller.songLists.songs) {
	    controller.scanSongs();
	    // notify needs this monitor, so getSongs() must return the very list that is locked.
	    controller.songLists.getSongs().notify();
	}
    }
}
