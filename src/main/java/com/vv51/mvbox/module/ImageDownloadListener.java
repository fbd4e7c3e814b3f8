/*
 * Receives the callbacks for the downloads and requests a SongDownloader starts. A successful text
 * response is passed to the owner's handleImageResponse, a file result is only logged, and
 * progress and bitmap callbacks do nothing.
 */
package com.vv51.mvbox.module;

import android.graphics.Bitmap;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;

import java.io.File;

class ImageDownloadListener implements ResponseListener
{
	
	ImageDownloadListener(SongDownloader owner)
	{
		this.owner = owner;
	}

	public void onProgress(String urlString, float percent)
	{
	}

	/**
	 * Synchronized on this listener, so this method and onReponse never run at the same time for
	 * one downloader.
	 */
	public synchronized void onGetFileReponse(NetStatus status, String url, File file)
	{
		if (file == null)
		{
			owner.log.error("onGetFileReponse file is null");
		}
		else
		{
			owner.log.info("Download file ok path is --> " + file.getAbsolutePath());
		}
	}

	public void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap)
	{
	}

	public synchronized void onReponse(NetStatus status, String url, String response)
	{
		// Responses with any other status are dropped without logging.
		if (status == NetStatus.eSuccessful) {
			owner.handleImageResponse(response);
		}
	}
	
	final SongDownloader owner;
}
