/*
 * Handles a song list response for the current tab. On success it appends the parsed songs and
 * posts a view fill; on failure it shows a short toast for the error kind.
 */
package com.vv51.mvbox.musicbox;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;
import java.util.List;

import net.m618070.k70e43.R;

class SongListCallback implements ResponseListener {
	
	final NativeSingerActivity activity;
	/**
	 * Holds the latest parsed list. The posted runnable reads this field when it runs, so it uses
	 * whatever the most recent response stored.
	 */
	List<SongBase> songs;

	SongListCallback(NativeSingerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onGetBitmapReponse(NetStatus netStatus, String url,
			Bitmap bitmap) {
		
	}

	@Override
	public void onGetFileReponse(NetStatus netStatus, String url, File file) {
	}

	@Override
	public void onReponse(NetStatus netStatus, String url, String msg) {
		switch (netStatus) {
		case eSuccessful:
			// The tab is marked as having no more data, and the new songs are added after its
			// existing items.
			activity.currentTab.setHasMore(false);
			songs = activity.parseSongs(msg);
			activity.currentTab.appendItems(songs);
			// Unlike the MV callback, the fill is posted even when the parsed list is empty.
			activity.handler.post(new Runnable(){

				@Override
				public void run() {
					activity.fillView(activity.currentTab,songs);
					
				}
				
			});
			break;
		case eNetworkFailure:
			ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
			break;
		case eNetworkTimeOut:
			ToastUtils.showToast(activity, activity.getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
			break;
		default:
			ToastUtils.showToast(activity, activity.getString(R.string.http_none_error), Toast.LENGTH_SHORT);
			break;
		}
		
	}

	@Override
	public void onProgress(String url, float percent) {
		
		
	}

}
