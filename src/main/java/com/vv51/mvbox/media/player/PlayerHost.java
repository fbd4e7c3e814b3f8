/*
 * Gives a player access to its service factory, current song and hosting activity.
 */
package com.vv51.mvbox.media.player;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.service.ServiceFactory;

public interface PlayerHost {

	public ServiceFactory getConfig();

	public SongBase getModule();

	public BaseFragmentActivity getActivity();
}
