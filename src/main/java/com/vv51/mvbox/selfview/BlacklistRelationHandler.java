/*
 * Handles the reply to the blacklist relation query. On success it stores the parsed relation on
 * the button and posts message 12 carrying the firstInit flag, which decides whether caring goes
 * ahead. Network failures and timeouts post their toast code (-2 or -1) before message 10, which
 * refreshes the button's state; other failures post only 10.
 */
package com.vv51.mvbox.selfview;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

/**
 * 该类用于处理获取用户与黑名单关系的回应
 */
class BlacklistRelationHandler extends AbstractResponseListener
{
    /**
     * 关注按钮
     */
    final GroupCareButton button;

    /**
     * 随消息传回的标记
     */
    final boolean value;

    /**
     * @param aButton
     * @param firstInit
     */
    BlacklistRelationHandler(GroupCareButton aButton, boolean firstInit)
    {
        button = aButton;
        value = firstInit;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String responseMsg)
    {
        this.button.log.debug("getBlackListRelation msg:" + responseMsg);
        // Obtained up front but only sent on the success path.
        Message msg = this.button.handler.obtainMessage();
        msg.what = 12;
        if (netStatus == NetStatus.eSuccessful)
        {
            if (!StringUtils2.isEmpty(responseMsg))
            {
                this.button.log.debug("msg = " + responseMsg);
                JSONObject jsonObject = JSON.parseObject(responseMsg);
                msg.obj = this.value;
                // relation must be a decimal integer string; it is stored before sending so the
                // handler can read it when message 12 runs.
                this.button.blacklistRelation = Integer.valueOf(jsonObject.getString("relation"));
                this.button.handler.sendMessage(msg);
            } else
            {
                msg.obj = null;
                this.button.log.info("msg is null");
            }
        } else
        {
            if (NetStatus.eNetworkFailure == netStatus)
            {
                this.button.handler.sendEmptyMessage(-2);
                this.button.handler.sendEmptyMessage(10);
            } else if (NetStatus.eNetworkTimeOut == netStatus)
            {
                this.button.handler.sendEmptyMessage(-1);
                this.button.handler.sendEmptyMessage(10);
            } else
            {
                this.button.handler.sendEmptyMessage(10);
            }
        }
    }
}
