/*
 * Handles the server's reply to a blacklist removal request. When the response passes the device
 * check and parses to JSON whose retCode is 1000, it shows a success toast and posts a runnable
 * that removes the user from the adapter. Any other parsed result shows a failure toast. A
 * response that fails the check shows neither toast.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.UserProfile;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class RemoveBlackItemCallback extends AbstractResponseListener {

    final RoomBlackListAdapter owner;
    final UserProfile user;

    public RemoveBlackItemCallback(RoomBlackListAdapter owner, UserProfile user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String response) {
        if (DeviceUtils.checkResponse(owner.context, netStatus, url, response)) {
            JSONObject json = ResultHelper.getInstance(owner.context).parseJson(
                    response);
            if (json != null
                    && json.getIntValue("retCode") == 1000) {
                ToastUtils
                        .showToast(owner.context, owner.context
                                .getString(R.string.room_black_liset_remove_ok), Toast.LENGTH_SHORT);
                // Posted on the adapter's handler so the list change and refresh run on the thread
                // that created the adapter.
                owner.handler.post(new RemoveBlackItemRunnable(this));
            } else {
                ToastUtils.showToast(owner.context, owner.context
                                .getString(R.string.room_black_liset_remove_fail),
                        Toast.LENGTH_SHORT);
            }
        }
    }

}
