/*
 * Logs whether the play-count increase request sent by UBPlayerCallback.onPrepared succeeded,
 * using the scheduler's logger reached through that callback; nothing else is done.
 */
package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class PlayTimeRequestCallback extends AbstractResponseListener
{

	final UBPlayerCallback playerCallback;

	PlayTimeRequestCallback(UBPlayerCallback ubplayercallback)
	{
		playerCallback = ubplayercallback;
	}

	@Override
	public void onReponse(NetStatus status, String url, String response)
	{
		if (status == NetStatus.eSuccessful)
		{
			playerCallback.scheduler.logger.info("request inc play time successful");
		} else
		{
			playerCallback.scheduler.logger.info("request inc play time fail");
		}
	}
}
