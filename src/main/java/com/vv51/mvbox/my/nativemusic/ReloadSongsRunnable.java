/*
 * Reloads the fragment's songs from the database on whatever thread runs it;
 * SongUpdateEventListener starts it on a new thread.
 */
package com.vv51.mvbox.my.nativemusic;

class ReloadSongsRunnable implements Runnable
{
    final SongUpdateEventListener listener;

    ReloadSongsRunnable(SongUpdateEventListener songUpdateEventListener)
    {
        listener = songUpdateEventListener;
    }

    @Override
    public void run()
    {
        listener.fragment.loadFromDb();
    }
}
