/*
 * Reacts only to eUpdateNativeSong events and ignores every other type. Each such event starts a
 * new thread that reloads the fragment's songs from the database.
 */
package com.vv51.mvbox.my.nativemusic;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;

class SongUpdateEventListener implements EventListener
{
    final LocalSongsFragment fragment;

    SongUpdateEventListener(LocalSongsFragment localSongsFragment)
    {
        fragment = localSongsFragment;
    }

    @Override
    public void onEvent(EventType type, EventData eventData)
    {
        if (type == EventType.eUpdateNativeSong)
        {
            new Thread(new ReloadSongsRunnable(this)).start();
        }
    }
}
