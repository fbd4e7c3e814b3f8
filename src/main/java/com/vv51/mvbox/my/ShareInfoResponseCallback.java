/*
 * Handles the privilege reply for a share. On a successful, non-empty response it parses the JSON
 * into UserPrivilegeFlags and stores it as outputTask, which ShareInfoHandler case 4 checks before
 * allowing a praise. It then passes the relation to the comment fragment if one exists. Any other
 * status leaves outputTask as it was.
 */
package com.vv51.mvbox.my;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.UserPrivilegeFlags;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

class ShareInfoResponseCallback extends AbstractResponseListener {
    final MySharesInfoActivity activity;

    ShareInfoResponseCallback(MySharesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String result) {
        if ((netStatus == NetStatus.eSuccessful) && (!StringUtils2.isEmpty(result))) {
            JSONObject object = JSONObject.parseObject(result);
            activity.outputTask = new UserPrivilegeFlags(object);
            if (activity.commentFragment != null)
                activity.commentFragment.updateItem(activity.outputTask.getRelation());
        }
    }
}
