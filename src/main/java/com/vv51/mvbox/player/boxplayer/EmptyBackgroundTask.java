/*
 * Closes the player background view; posted when a photo response lists no background pictures.
 */
package com.vv51.mvbox.player.boxplayer;

class EmptyBackgroundTask implements Runnable
{
	final PhotoResponseHandler owner;

	EmptyBackgroundTask(PhotoResponseHandler owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.activity.playerBackgroundView.close();
	}
}
