/*
 * Handles the reply to an attention-list request for SelectContractsDataPresenter and reports it
 * as a handler message. A reply that passes DeviceUtils.checkResponse is parsed into users and a
 * total; the total goes to attentionPager and message 5 carries the users. An expired login posts
 * 25 and any other failure posts 6, both with the refresh flag as a Boolean.
 */
package com.vv51.mvbox.selectcontracts;

import android.os.Message;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

import java.util.List;

class AttentionResponseHandler extends AbstractResponseListener
{
    /**
     * Echoed in every outcome: as arg2 (1 or -1) on success and as the Boolean obj on failure.
     */
    final boolean refreshRequested;

    final SelectContractsDataPresenter owner;

    AttentionResponseHandler(SelectContractsDataPresenter presenter, boolean refresh) {
        owner = presenter;
        refreshRequested = refresh;
    }


    @Override
    public void onReponse(NetStatus netStatus, String url, String response)
    {
        if (DeviceUtils.checkResponse(owner.activity, netStatus, url, response))
        {
            owner.logger.info("getAttentionData result:" + netStatus);
            List<SpaceUser> users = ResponseParser.parseSpaceUsers(response);
            int total = ResponseParser.parseTotal(response);
            // The parsed count is only logged.
            int count = ResponseParser.parseNum(response);
            owner.attentionPager.setTotal(total);
            owner.logger.info("total:" + total);
            owner.logger.info("num:" + count);
            Message message = owner.handler.obtainMessage(5);
            message.obj = users;
            message.arg2 = refreshRequested ? 1 : -1;
            owner.handler.sendMessage(message);
        }
        else if (netStatus == NetStatus.eLoginInvalid)
        {
            Message message = owner.handler.obtainMessage(25);
            message.obj = Boolean.valueOf(refreshRequested);
            owner.handler.sendMessage(message);
        }
        else
        {
            owner.logger.error("req Attention data error!");
            Message message = owner.handler.obtainMessage(6);
            message.obj = Boolean.valueOf(refreshRequested);
            owner.handler.sendMessage(message);
        }
    }
}
