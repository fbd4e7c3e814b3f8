/*
 * Runs on the UI thread and passes the album image view and currentTitle, the first background
 * URL, to the image loader.
 */
package com.vv51.mvbox.player.boxplayer;

class ApplyBackgroundTask implements Runnable
{
	final PhotoResponseHandler owner;

	ApplyBackgroundTask(PhotoResponseHandler owner)
	{
		this.owner = owner;
	}

	/* 设置背景图 */
	@Override
	public void run()
	{
		owner.activity.imageLoader.displayImage(owner.activity.defaultAlbumImage, owner.activity.currentTitle);
	}
}
