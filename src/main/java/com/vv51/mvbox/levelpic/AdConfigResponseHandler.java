/*
 * Handles the network reply for the ad config. After DeviceUtils accepts the status, the body is
 * parsed as JSON, and only a trimmed retCode of "1000" goes on. A body that isAdChanged finds
 * different from the locally loaded configText is written to the config file, and its pictures are
 * downloaded afresh. owner.adList and configText are not touched here, so the new ads come into
 * use at the next load.
 */
package com.vv51.mvbox.levelpic;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

class AdConfigResponseHandler extends AbstractResponseListener {
    final AdConfigManager owner;

    AdConfigResponseHandler(AdConfigManager v) {
        owner = v;
    }

    @Override
    public void onReponse(NetStatus ns, String url, String response) {
        boolean bRet = DeviceUtils.checkResponseWithToast(owner.context, ns, url, response, false);

        if (bRet) {
            ResultHelper resultHelper = ResultHelper.getInstance(owner.context);
            if (resultHelper != null) {
                JSONObject json = resultHelper.parseJson(response);
                if (json == null) {
                    AdConfigManager.logger.debug("get json error");
                    return;
                } else {
                    String retCode = json.getString("retCode");
                    // A missing retCode gives null and is logged like any other wrong code.
                    if (retCode != null && "1000".equals(retCode.trim())) {
                        {
                            if (owner.isAdChanged(owner.configText, response)) {
                                owner.saveConfig(response);
                                owner.downloadAdPictures(response);
                            }
                        }
                    } else {
                        AdConfigManager.logger.debug("json retCode error, retCode=" + retCode);
                        return;
                    }
                }
            } else {
                AdConfigManager.logger.debug("get JsonUtils error");
                return;
            }
        }
    }
}
