/*
 * Singer page that connects a MusicboxSingerPage view action and a SingerSongPresenter handler
 * through an ActionDispatcher and shows them once on creation. On destroy it calls initAll, then
 * unregisters the action and detaches the handler. An instance recreated from saved state finishes
 * instead of building them.
 */
package com.vv51.mvbox.musicbox;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.ui.action.BaseViewAction;

public class MusicboxSingerActivity extends BaseFragmentActivity
{
	private Logger logger = new Logger(getClass().getName());

	private ActionHandler songHandler;
	private BaseViewAction singerAction;
	private ActionDispatcher dispatcher;

	private void setupActions()
	{
		singerAction = new MusicboxSingerPage(this);
		songHandler = new SingerSongPresenter(this);

		dispatcher = new ActionDispatcher();
		dispatcher.register(singerAction);
		dispatcher.attachHandler(songHandler);

		dispatcher.showAll();
	}

	@Override
	protected void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);

		if (icicle != null)
		{
			finish();
		}
		else
		{
			logger.info("onCreate");

			setupActions();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		logger.info("onDestroy");

		// dispatcher is still null when onCreate finished the activity during recreation, so
		// teardown is skipped in that case.
		if (dispatcher != null)
		{
			dispatcher.initAll();
			dispatcher.unregister(singerAction);
			dispatcher.detachHandler(songHandler);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);

		((MusicboxSingerPage) singerAction).refreshScrollView();
	}

}
