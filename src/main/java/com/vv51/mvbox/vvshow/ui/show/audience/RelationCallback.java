/*
 * Handles the reply to the follow-state query: on success with a non-empty body it reads the
 * relation field from the JSON and posts it as message 124, which PopupHandler stores as the
 * user's start index.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

class RelationCallback
        extends AbstractResponseListener {

    final UserPopupFragment fragment;

    RelationCallback(UserPopupFragment fragment) {
        this.fragment = fragment;
    }

    public void onReponse(NetStatus status, String url, String result) {
        // Failed or empty responses post nothing, so the index and the follow button stay as they
        // were.
        if ((status == NetStatus.eSuccessful) && (!StringUtils2.isEmpty(result))) {
            JSONObject jsonData = JSON.parseObject(result);
            String relation = jsonData.getString("relation");

            Message message = fragment.handler.obtainMessage(124);
            // A missing field becomes "-1", the unknown value, so updateFollowButton shows the
            // plain follow prompt.
            message.obj = ((relation == null) ? "-1" : relation);
            fragment.handler.sendMessage(message);
        }
    }
}
