/*
 * Handles the blacklist-relation response for one expanded row. It turns the response's relation
 * field into an integer and posts message 1001 to the adapter's handler with the target user id.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

class BlacklistRelationCallback extends AbstractResponseListener {
    final AudienceListAdapter owner;
    final String targetUserId;

    BlacklistRelationCallback(AudienceListAdapter owner, String targetUserId) {
        this.owner = owner;
        this.targetUserId = targetUserId;
    }

    @Override
    public void onReponse(NetStatus status, String url, String data) {
        if (status == NetStatus.eSuccessful) {
            if (!StringUtils2.isEmpty(data)) {
                owner.logger.info("req blacklist relation success");
                JSONObject jsonObject = JSON.parseObject(data);
                String relation = jsonObject.getString("relation");
                Message message = owner.handler.obtainMessage(1001);
                // obj briefly holds the relation text, or -1 when the field is missing, so it can
                // be parsed into arg1. It is then replaced by the user id the handler looks up.
                // The relation must be an integer string, otherwise Integer.valueOf throws.
                message.obj = (relation == null) ? "-1" : relation;
                message.arg1 = Integer.valueOf((String) message.obj);
                message.obj = targetUserId;
                owner.handler.sendMessage(message);
            } else {
                owner.logger.info("req blacklist data error");
            }
        } else {
            owner.logger.info("req blacklist relation failed");
        }
    }
}
