/*
 * Handles the MV list response. On success it replaces the MV tab's items with the parsed songs
 * and posts a view fill to the activity handler; on failure it shows a short toast for the error
 * kind.
 */
package com.vv51.mvbox.musicbox;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;

import net.m618070.k70e43.R;

class MvListCallback implements ResponseListener {
	
	final NativeSingerActivity activity;

	MvListCallback(NativeSingerActivity activity)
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
			// The tab is marked as having no more data before its items are set. The whole list is
			// replaced, not appended.
			SingerTab.MV.setHasMore(false);
			SingerTab.MV.setItems(activity.parseSongs(msg));
			// The fill is posted only when the list is non-empty, so an empty response leaves the
			// view untouched.
			if(SingerTab.MV.getItems().size()!=0)
			{
				activity.handler.post(new Runnable(){

					@Override
					public void run() {
						activity.fillView(SingerTab.MV,SingerTab.MV.getItems());
						
					}
					
				});
		        }
			break;
		case eNetworkFailure:
			ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
			break;
		case eNetworkTimeOut:
			ToastUtils.showToast(activity, activity.getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
			break;
		// Any status other than success, network failure or timeout falls here and shows the
		// generic error text.
		default:
			ToastUtils.showToast(activity, activity.getString(R.string.http_none_error), Toast.LENGTH_SHORT);
			break;
		}
		
	}

	@Override
	public void onProgress(String url, float percent) {
		
		
	}

}
