/*
 * Parses the blacklist relation reply for one queued user and posts it to the owning
 * MicQueueListAdapter's handler, whose ListHandler runs on the thread that built the adapter. The
 * user id comes from construction, not from the reply, which ties each result to the row that was
 * expanded. An empty body or a failed request is only logged and sends nothing.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

/**
 * Handles the blacklist-relation reply and forwards it as message 1001, with arg1 as the relation
 * code and obj as the user id.
 */
class MicQueueBlacklistRelationCallback extends AbstractResponseListener
{
    final MicQueueListAdapter owner;
    final String userId;

    MicQueueBlacklistRelationCallback(MicQueueListAdapter owner, String userId)
    {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String response)
    {
        // Any status other than eSuccessful is logged and dropped without a message.
        if (netStatus == NetStatus.eSuccessful)
        {
            if (StringUtils2.isEmpty(response))
                owner.logger.info("req blacklist data error");
            else
            {
                owner.logger.info("req blacklist relation success");
                // Text that is not a JSON object makes parseObject throw out of this callback.
                JSONObject txtJsonObject = JSON.parseObject(response);
                String relation = txtJsonObject.getString("relation");
                // blacklist relation result
                Message msg = owner.handler.obtainMessage(1001);
                // A missing "relation" field is sent as -1 so that the parse below always has a
                // number.
                if (relation == null)
                    relation = "-1";
                msg.obj = relation;
                // The string is parsed before obj is overwritten with the user id. A non-numeric
                // relation throws NumberFormatException.
                msg.arg1 = Integer.valueOf((String)msg.obj);
                // Example: a reply {"relation":"2"} for user "501" posts arg1 2 and obj "501"; a
                // reply without the field posts arg1 -1.
                msg.obj = userId;
                owner.handler.sendMessage(msg);
            }
        }
        else
        {
            owner.logger.info("req blacklist relation failed");
        }
    }
}
