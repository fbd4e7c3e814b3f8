/*
 * Handles the server's picture-config reply. Once DeviceUtils accepts it, the JSON md5 is stored
 * on the manager and, if it differs from the md5 saved locally, the zip at the JSON url is
 * downloaded into the manager's pic folder.
 */
package com.vv51.mvbox.levelpic;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class NetConfigCallback extends AbstractResponseListener {

	final LevelPicManager manager;

	NetConfigCallback(LevelPicManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReponse(NetStatus netStatus, String url, String str) {
		manager.logger.info("netConfigInfo: " + str);
		if (DeviceUtils.checkResponseWithToast(manager.context, netStatus, url, str, false)) {
			JSONObject data = JSON.parseObject(str);
			manager.netMd5 = data.getString("md5");
			// A plain equals, so any difference in letter case also starts a download.
			if (!manager.localConfig.equals(manager.netMd5)) {
				manager.downloadPicZip(manager.getPicZipDir() + "level_pic.zip", data.getString("url"));
			}
		}
	}
}
