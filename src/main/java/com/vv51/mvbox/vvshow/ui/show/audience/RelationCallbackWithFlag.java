/*
 * Handles the reply to queryRelation: on success with a non-empty body it reads the relation field
 * from the JSON and posts it as message 125, which PopupHandler stores as the user's end index.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

class RelationCallbackWithFlag
        extends AbstractResponseListener {

    final UserPopupFragment fragment;
    /**
     * True when the viewer's id equals the target's id, that is the viewer opened their own card;
     * the server value is then ignored.
     */
    final boolean keepRelation;

    RelationCallbackWithFlag(UserPopupFragment fragment, boolean keepRelation) {
        this.fragment = fragment;
        this.keepRelation = keepRelation;
    }

    public void onReponse(NetStatus status, String url, String result) {
        // Failed or empty responses post nothing, leaving the end index unchanged.
        if ((status == NetStatus.eSuccessful) && (!StringUtils2.isEmpty(result))) {
            JSONObject jsonData = JSON.parseObject(result);
            String relation = jsonData.getString("relation");

            Message message = fragment.handler.obtainMessage();
            // Example: keepRelation true and relation "1" still posts "-1"; keepRelation false
            // with no relation field also posts "-1".
            if ((this.keepRelation == true) || (relation == null)) {
                message.obj = "-1";
            }
            else {
                message.obj = relation;
            }

            message.what = 125;
            fragment.handler.sendMessage(message);
        }
    }
}
