/*
 * Handles the auth info reply. When the status checks out and the text differs from
 * owner.authInfoText, it stores, saves and downloads the new text's pictures. Unlike the ad
 * handler, it does no retCode check.
 */
package com.vv51.mvbox.levelpic;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class AuthConfigResponseHandler extends AbstractResponseListener{
    final AuthInfoManager owner;
	
	AuthConfigResponseHandler(AuthInfoManager v){
      owner = v;	
	}

	@Override
	public void onReponse(NetStatus ns, String url, String response) {
		boolean bRet = DeviceUtils.checkResponseWithToast(owner.context, ns, url, response, false);
		if(bRet){
		  if(owner.isAuthChanged(owner.authInfoText, response)){
		    owner.authInfoText = response;
	        owner.saveConfig(response);
		    owner.downloadNetAuthPictures(response);
		  }
		}
	}
}
