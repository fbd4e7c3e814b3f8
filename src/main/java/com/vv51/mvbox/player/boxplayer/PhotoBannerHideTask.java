/*
 * Closes the player background view; posted when the photo response fails its status check.
 */
package com.vv51.mvbox.player.boxplayer;

class PhotoBannerHideTask implements Runnable
{
	final PhotoResponseHandler owner;

	PhotoBannerHideTask(PhotoResponseHandler owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.activity.playerBackgroundView.close();
	}
}
