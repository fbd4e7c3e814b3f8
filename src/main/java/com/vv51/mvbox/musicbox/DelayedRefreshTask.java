/*
 * Runnable that, when run, calls refresh on the enlargeScroll view of the page that owns the given
 * page-change listener.
 */
package com.vv51.mvbox.musicbox;

class DelayedRefreshTask implements Runnable {
    final MusicboxPageChangeListener listener;

    DelayedRefreshTask(MusicboxPageChangeListener pageListener)
    {
        listener = pageListener;
    }

    @Override
    public void run() {
        listener.owner.enlargeScroll.refresh();
    }   
}
