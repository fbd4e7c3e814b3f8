/*
 * Closes the player background view; posted when the photo response body cannot be parsed.
 */
package com.vv51.mvbox.player.boxplayer;

class PhotoBannerHideAfterTask implements Runnable
{
	final PhotoResponseHandler owner;

	PhotoBannerHideAfterTask(PhotoResponseHandler owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.activity.playerBackgroundView.close();
	}
}
