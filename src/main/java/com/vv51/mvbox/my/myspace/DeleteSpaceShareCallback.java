/*
 * Handles the server reply to a share deletion started by
 * PersonalSpacePresenter.reqDeleteSpaceShare and turns it into a result message on the presenter's
 * handler. The message has what 111 and a Boolean outcome in obj. On success it also carries the
 * deleted item's list position in arg2. SpaceMessageHandler then forwards it through routeMessage.
 */
package com.vv51.mvbox.my.myspace;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import net.m618070.k70e43.R;

class DeleteSpaceShareCallback extends AbstractResponseListener
{
    DeleteSpaceShareCallback(PersonalSpacePresenter personalSpacePresenter, int listPosition)
    {
        super();
        presenter = personalSpacePresenter;
        position = listPosition;
    }

    public void onReponse(NetStatus netStatus, String url, String response)
    {
        Message message = presenter.handler.obtainMessage(111);
        // arg1 carries the page layout id, as it does in every result the callbacks in this
        // package post.
        message.arg1 = R.layout.activity_personal_space;
        if (DeviceUtils.checkResponse(presenter.activity, netStatus, url, response))
        {
            // Only retCode "1000" counts as success; any other code leaves obj false and arg2 at
            // the recycled message's default of 0.
            if ("1000".equals(JSON.parseObject(response).getString("retCode")))
            {
                message.obj = Boolean.valueOf(true);
                message.arg2 = position;
            } else
            {
                message.obj = Boolean.valueOf(false);
            }
            presenter.handler.sendMessage(message);
            return;
        } else
        {
            message.obj = Boolean.valueOf(false);
            presenter.handler.sendMessage(message);
            return;
        }
    }

    final PersonalSpacePresenter presenter;
    final int position;
}
