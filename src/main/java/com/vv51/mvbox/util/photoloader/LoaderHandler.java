package com.vv51.mvbox.util.photoloader;

import android.os.Handler;
import android.os.Message;

class LoaderHandler extends Handler {
	
	final ThumbnailLoader loader;
	
	LoaderHandler(ThumbnailLoader loader){
		this.loader = loader;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		// Only what 100 is handled; other messages are ignored.
		switch(msg.what){
		// sent by LoadTask when a bitmap has been decoded
		case 100:
			loader.deliverResult((LoadResult) msg.obj);
			break;
		}
	}
}
