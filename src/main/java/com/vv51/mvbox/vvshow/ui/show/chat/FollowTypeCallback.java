/*
 * Handles the reply to a follow-relation request for one mic-queue user and posts the result to
 * the owning adapter's handler as message 1000. Only a successful, non-empty response produces a
 * message; all other outcomes are only logged.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

class FollowTypeCallback extends AbstractResponseListener
{
    final MicQueueListAdapter owner;
    final boolean fromRelation;
    final String userId;

    FollowTypeCallback(MicQueueListAdapter owner, boolean fromRelation, String userId)
    {
        this.owner = owner;
        this.fromRelation = fromRelation;
        this.userId = userId;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String response)
    {
        String type;
        Message message;
        if (netStatus == NetStatus.eSuccessful)
        {
            if (StringUtils2.isEmpty(response)) {
                owner.logger.info("req follow type data error");
            } else {
                JSONObject txtJsonObject = JSON.parseObject(response);
                type = txtJsonObject.getString("relation");
                message = owner.handler.obtainMessage();
                // The relation string is sent unless fromRelation is true or the field is missing,
                // in which case "-1" is used. arg1 carries that value as a number, and obj is then
                // reused to carry the user id.
                if(!fromRelation && type != null) {
                    message.obj = type;
                } else {
                    message.obj = "-1";
                }
                message.arg1 = Integer.valueOf((String) message.obj);
                message.obj = userId;
                // follow type result
                message.what = 1000;
                owner.handler.sendMessage(message);
            }
        }
        else
        {
            owner.logger.info("req follow type error");
        }
    }
}
