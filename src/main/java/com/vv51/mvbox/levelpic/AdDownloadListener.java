/*
 * Receives download callbacks for the ad manager. Failed picture downloads are only logged. A text
 * response is reshaped according to owner.sourceType and stored in owner.adData; then, under
 * AdSyncLock, one waiting thread is woken and owner.dirty is set, even if the request failed.
 */
package com.vv51.mvbox.levelpic;

import android.graphics.Bitmap;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;

import java.io.File;

class AdDownloadListener implements ResponseListener {
    final AdConfigManager owner;

    AdDownloadListener(AdConfigManager v) {
        owner = v;
    }

    @Override
    public void onGetBitmapReponse(NetStatus ns, String url, Bitmap bitmap) {
	}

	@Override
	public void onGetFileReponse(NetStatus ns, String url, File file) {
		if(ns != NetStatus.eSuccessful){
		  AdConfigManager.logger.debug("download file faild, errcode = " + ns + ", url = " + url);
		}
	}

	@Override
	public void onProgress(String url, float progress) {
	}

	@Override
	public void onReponse(NetStatus ns, String url, String response) {
		synchronized(AdSyncLock.LOCK){
		  if(ns == NetStatus.eSuccessful && owner.adData != null){
			if(owner.sourceType == ConfigSource.eSpaceAV){
		      // Only the first matches are replaced: {"retCode":"1000"} becomes
		      // {"category":"200"}.
		      response = response.replaceFirst("retCode", "category");
			  response = response.replaceFirst("1000", "200");
			}else if(owner.sourceType == ConfigSource.eSong){
			  response = "{\"songInfo\":" + response + "}";
			}
		    owner.adData.setParam1(response);
		  }
		  AdSyncLock.LOCK.notify();
		  owner.dirty = true;
		}
	}
}
