/*
 * Refreshes the local song list after the songs change, notifying the adapter when it exists and
 * showing the empty layout only when no songs remain.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.view.View;

class SongListUpdater implements Runnable
{
	final SongListHandler handler;

	SongListUpdater(SongListHandler instance)
	{
		handler = instance;
	}

	public void run()
	{
		if (handler.panel.adapter != null)
		{
			handler.panel.adapter.notifyDataSetChanged();
		}
		if (handler.panel.songs.size() > 0)
		{
			handler.panel.emptyLayout.setVisibility(View.GONE);
		}
		else
		{
			handler.panel.emptyLayout.setVisibility(View.VISIBLE);
		}
	}
}
