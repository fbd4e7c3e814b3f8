package com.vv51.mvbox.selectcontracts;

import android.os.Message;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

import java.util.List;

/**
 * Posts attention results as message 5; arg2 is 1 for a refresh and -1 for appending. Failures
 * carry the refresh flag in obj: 25 for login expiry, 6 otherwise.
 */
class AttentionResponseHandler extends AbstractResponseListener
{
    final boolean refreshRequested;

    final SelectContractsDataPresenter owner;

    AttentionResponseHandler(SelectContractsDataPresenter paramStateHandler, boolean paramBoolean) {
        owner = paramStateHandler;
        refreshRequested = paramBoolean;
    }


    @Override
    public void onReponse(NetStatus netStatus, String retCode, String response)
    {
        if (DeviceUtils.checkResponse(owner.activity, netStatus, retCode, response))
        {
            owner.logger.info("getAttentionData result:" + netStatus);
            List<SpaceUser> args = ResponseParser.parseSpaceUsers(response);
            int j = ResponseParser.parseTotal(response);
            int k = ResponseParser.parseNum(response);
            // The tab count is updated from the server total before the message is queued, and it
            // can differ from the number of rows parsed.
            owner.attentionPager.setTotal(j);
            owner.logger.info("total:" + j);
            owner.logger.info("num:" + k);
            Message localMessage = owner.handler.obtainMessage(5);
            localMessage.obj = args;
            localMessage.arg2 = refreshRequested ? 1 : -1;
            owner.handler.sendMessage(localMessage);
        }
        else if (netStatus == NetStatus.eLoginInvalid)
        {
            Message localMessage = owner.handler.obtainMessage(25);
            localMessage.obj = Boolean.valueOf(refreshRequested);
            owner.handler.sendMessage(localMessage);
        }
        else
        {
            owner.logger.error("req Attention data error!");
            Message localMessage = owner.handler.obtainMessage(6);
            localMessage.obj = Boolean.valueOf(refreshRequested);
            owner.handler.sendMessage(localMessage);
        }
    }
}
