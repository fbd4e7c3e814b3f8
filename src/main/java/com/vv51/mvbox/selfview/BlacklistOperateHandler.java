/*
 * Logs the outcome of a blacklist add or remove request. Each of three outcomes is logged: network
 * failure, an empty body, or the server's retCode, where only the string "1000" counts as success.
 * Nothing on the button changes; the result only goes to its log.
 */
package com.vv51.mvbox.selfview;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

/**
 * 该类用于处理移入黑名单/移出黑名单的回应
 */
class BlacklistOperateHandler extends AbstractResponseListener
{
    /**
     * 关注按钮
     */
    final GroupCareButton button;

    /**
     * @param aButton
     */
    BlacklistOperateHandler(GroupCareButton aButton)
    {
        button = aButton;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String responseMsg)
    {
        if (netStatus == NetStatus.eSuccessful)
        {
            if (!StringUtils2.isEmpty(responseMsg))
            {
                this.button.log.debug("msg = " + responseMsg);
                JSONObject jsonObject = JSON.parseObject(responseMsg);
                // Calling equals on the literal means a missing retCode (null) is simply logged as
                // failed.
                if ("1000".equals(jsonObject.getString("retCode")))
                {
                    this.button.log.info("operate blacklist success");
                } else
                {
                    this.button.log.info("operate blacklist failed");
                }
            } else
            {
                this.button.log.info("msg is null");
            }
        } else
        {
            this.button.log.info("Operating blacklist request failed.");
        }
    }
}
