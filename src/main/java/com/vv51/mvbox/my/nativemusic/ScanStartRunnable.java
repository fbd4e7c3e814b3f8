/*
 * Lets LocalSongScanner run scanAll on a separate thread.
 */
package com.vv51.mvbox.my.nativemusic;

class ScanStartRunnable implements Runnable
{
    final LocalSongScanner scanner;

    ScanStartRunnable(LocalSongScanner scanner) {
	this.scanner = scanner;
    }

    @Override
    public void run()
    {
	scanner.scanAll();
    }
}
