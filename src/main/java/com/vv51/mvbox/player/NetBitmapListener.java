/*
 * Network response listener for BitmapNetDownloader that acts only on bitmap responses, passing
 * each bitmap to the owner's callback whatever its status.
 */
package com.vv51.mvbox.player;

import android.graphics.Bitmap;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;

import java.io.File;

class NetBitmapListener implements ResponseListener
{
	final BitmapNetDownloader owner;
	
	NetBitmapListener(BitmapNetDownloader owner)
	{
		this.owner = owner;
	}

	@Override
	public void onReponse(NetStatus status, String url, String rltJson)
	{

		
	}

	@Override
	public void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap)
	{
		owner.log.info("onGetBitmapReponse");
		// Removing the entry returns the priority stored by start; a URL with no entry gives -1.
		Integer i = owner.pendingUrls.remove(url);
		owner.callback.onBitmapLoaded (bitmap, i == null ? -1 : i);
		
	}

	@Override
	public void onGetFileReponse(NetStatus status, String url, File bitmap)
	{
		
		
	}

	@Override
	public void onProgress(String url, float percent)
	{
		
		
	}
}
