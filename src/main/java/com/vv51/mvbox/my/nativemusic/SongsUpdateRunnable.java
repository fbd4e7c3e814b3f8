/*
 * Refreshes the local songs screen. It notifies the adapter if one exists, then calls
 * showEmptyState(true) on the host NativeSongsActivity when songs is empty and false otherwise.
 * The fragment's emptyView is made invisible in both cases.
 */
package com.vv51.mvbox.my.nativemusic;

import android.view.View;

class SongsUpdateRunnable implements Runnable
{
    final LocalSongsFragment fragment;

    SongsUpdateRunnable(LocalSongsFragment localSongsFragment)
    {
        fragment = localSongsFragment;
    }

    @Override
    public void run()
    {
        if (fragment.adapter != null)
        {
            fragment.adapter.notifyDataSetChanged();
        }
        if (fragment.songs.size() > 0)
        {
            fragment.emptyView.setVisibility(View.INVISIBLE);
            // This cast requires the fragment to be hosted by a NativeSongsActivity.
            NativeSongsActivity nativeSongsActivity = (NativeSongsActivity) fragment.activity;
            nativeSongsActivity.showEmptyState(false);
        }
        else
        {
            fragment.emptyView.setVisibility(View.INVISIBLE);
            ((NativeSongsActivity) fragment.activity).showEmptyState(true);
        }
    }
}
