/*
 * Shows a downloaded bitmap as the singer page background. Only the bitmap callback acts; the
 * file, text and progress callbacks are left empty.
 */
package com.vv51.mvbox.musicbox;

import android.graphics.Bitmap;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;

import java.io.File;

/**
 * Holds the activity so the background view can be reached when the response arrives.
 */
class BitmapCallback implements ResponseListener {
	
	final NativeSingerActivity activity;
	
	BitmapCallback(NativeSingerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onGetBitmapReponse(NetStatus netStatus, String url,
			Bitmap bitmap) {
		// When the bitmap is null, for example after a failed download, the current background
		// image stays as it was.
		if(bitmap != null)
		{
			activity.bgImage.setImageBitmap(bitmap);
		}
		
	}

	@Override
	public void onGetFileReponse(NetStatus netStatus, String url, File file) {
		
	}
	
	@Override
	public void onReponse(NetStatus netStatus, String url, String msg) {
		
	}

	@Override
	public void onProgress(String url, float percent) {
		
		
	}

}
