/*
 * Gives the player the scheduler's activity and service factory. The activity is exposed only when
 * initMode is 2 or 3 and is null otherwise, and getModule always returns null.
 */
package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.media.player.PlayerHost;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.service.ServiceFactory;

class PlayerEnvironment implements PlayerHost
{

	final MusicScheudlerImpl scheduler;

	PlayerEnvironment(MusicScheudlerImpl musicScheudlerImpl)
	{
		scheduler = musicScheudlerImpl;
	}

	@Override
	public BaseFragmentActivity getActivity()
	{
		if (3 == scheduler.initMode || 2 == scheduler.initMode)
		{
			return scheduler.getActivity();
		} else
		{
			return null;
		}
	}

	@Override
	public SongBase getModule()
	{
		return null;
	}

	@Override
	public ServiceFactory getConfig()
	{
		return scheduler.serviceFactory;
	}

}
