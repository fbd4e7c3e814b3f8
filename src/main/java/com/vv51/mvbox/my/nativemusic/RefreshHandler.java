/*
 * Handler that redraws the local songs list: message 0 calls notifyDataSetChanged on the
 * fragment's adapter, and every other code is ignored.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler
{
    final LocalSongsFragment fragment;

    RefreshHandler(LocalSongsFragment localSongsFragment)
    {
        fragment = localSongsFragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == 0)
        {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
