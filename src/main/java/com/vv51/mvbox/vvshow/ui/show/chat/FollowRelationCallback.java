/*
 * Handles the follow-relation response for an expanded row. It posts message 1000 carrying the
 * target user id and the relation code, which the adapter stores as that user's start index.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

class FollowRelationCallback extends AbstractResponseListener {
    final AudienceListAdapter owner;
    final boolean isSameUser;
    final String targetUserId;

    FollowRelationCallback(AudienceListAdapter owner, boolean isSameUser, String targetUserId) {
        this.owner = owner;
        this.isSameUser = isSameUser;
        this.targetUserId = targetUserId;
    }

    @Override
    public void onReponse(NetStatus status, String url, String data) {
        if (status == NetStatus.eSuccessful) {
            if (!StringUtils2.isEmpty(data)) {
                JSONObject jsonObject = JSON.parseObject(data);
                String relation = jsonObject.getString("relation");
                Message message = owner.handler.obtainMessage();
                // For the viewer's own row, or when the response has no relation field, the code
                // is forced to -1. buildMenuItems then shows the plain follow label instead of
                // followed (1) or mutual (2).
                if (isSameUser || relation == null) {
                    message.obj = "-1";
                } else {
                    message.obj = relation;
                }

                message.arg1 = Integer.valueOf((String) message.obj);
                message.obj = targetUserId;
                message.what = 1000;
                owner.handler.sendMessage(message);
            } else {
                owner.logger.info("req follow type data error");
            }
        } else {
            owner.logger.info("req follow type error");
        }
    }
}
