/*
 * Handles shakes reported by the ShakeDetector that MvPlayerControl registers it with: when the
 * shake setting is 0 nothing happens, and any other value skips to the next song.
 */
package com.vv51.mvbox.player.mvPlayer;

import com.vv51.mvbox.util.ShakeListener;

class PlayCompletionCallback implements ShakeListener
{
	final MvPlayerControl playerControl;

	PlayCompletionCallback(MvPlayerControl control)
	{
		this.playerControl = control;
	}

	@Override
	public void onShake()
	{
		switch (this.playerControl.networkMonitor.getShakeFunc())
		{
			case 0:
				break;
			default:
				this.playerControl.onClickNext();
				break;
		}
	}

}
