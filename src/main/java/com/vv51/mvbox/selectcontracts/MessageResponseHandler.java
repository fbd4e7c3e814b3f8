/*
 * Handles a reply whose total feeds fansPager, following the same pattern as
 * AttentionResponseHandler: a checked reply is parsed into users and a total, the total is stored
 * and message 11 carries the users. An expired login posts 26 and other failures post 12, each
 * with the refresh flag as a Boolean.
 */
package com.vv51.mvbox.selectcontracts;

import android.os.Message;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

import java.util.List;

class MessageResponseHandler extends AbstractResponseListener
{
    /**
     * Set per request; every outcome carries it, as arg2 on success and as the message obj on
     * failure.
     */
    final boolean refreshRequested;

    final SelectContractsDataPresenter owner;

    MessageResponseHandler(SelectContractsDataPresenter presenter, boolean refresh) {
        owner = presenter;
        refreshRequested = refresh;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String response)
    {
        if (DeviceUtils.checkResponse(owner.activity, netStatus, url,
                response))
        {
            owner.logger.info("msg result:" + netStatus);
            List<SpaceUser> users = ResponseParser.parseSpaceUsers(response);
            int total = ResponseParser.parseTotal(response);
            ResponseParser.parseNum(response);
            owner.fansPager.setTotal(total);
            Message message = owner.handler.obtainMessage(11);
            message.obj = users;
            // 1 for a refresh and -1 otherwise, the same encoding the attention handler uses.
            message.arg2 = refreshRequested ? 1 : -1;
            owner.handler.sendMessage(message);
        }
        else if (netStatus == NetStatus.eLoginInvalid)
        {
            Message message = owner.handler.obtainMessage(26);
            message.obj = Boolean.valueOf(refreshRequested);
            owner.handler.sendMessage(message);
        }
        else
        {
            Message message = owner.handler.obtainMessage(12);
            message.obj = Boolean.valueOf(refreshRequested);
            owner.handler.sendMessage(message);
        }
    }
}
