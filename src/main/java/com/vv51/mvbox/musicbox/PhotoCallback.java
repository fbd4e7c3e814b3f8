/*
 * Fetches the singer photo list and loads the first photo as a bitmap. Only the text response is
 * overridden; other callbacks keep the base listener's behavior.
 */
package com.vv51.mvbox.musicbox;

import com.alibaba.fastjson.JSONArray;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ResultInfo;
import com.vv51.mvbox.util.UrlUtils;

class PhotoCallback extends AbstractResponseListener {
	
	final NativeSingerActivity activity; 
	
	PhotoCallback(NativeSingerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReponse(NetStatus netStatus, String url, String msg) {
		// The raw message is logged before the status check, so failures are logged too.
		activity.logger.info("onReponse:" + msg);  
        // Only a successful status is handled; any other status ends after the log line.
        switch (netStatus) {  
        case eSuccessful: 
            // A non-success code in the parsed result stops here, before the photos array is read.
            ResultInfo rInfo = activity.resultHelper.parseResult(msg, true); 
            if(rInfo.getRetCode()!= ResultInfo.CODE_SUCCESS)
            {
            	activity.logger.error("onReponse json is fail");
                break; 
            }
            JSONArray photos = activity.resultHelper.getJSONArray(rInfo.getJson(), "photos");  
            if(photos == null)
            {
            	activity.logger.info("onReponse json photos is null");
                break; 
            }
            // A missing or empty photos array means there is no image to load, so the method
            // returns with only a log line.
            if(photos.size() == 0)
            {
            	activity.logger.info("onReponse json photos is empty");
                break;
            }
            // Only the first photo is used. Spaces are removed from its link before it is encoded,
            // and the result goes to the activity's bitmap loader.
            activity.loadBitmap(UrlUtils.encodeHttpPath(photos.getJSONObject(0)
					.getString("CDNPicLink").replace(" ", "")));
            break;  
        }  
	}

}
