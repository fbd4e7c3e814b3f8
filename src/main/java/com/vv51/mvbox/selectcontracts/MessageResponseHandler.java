package com.vv51.mvbox.selectcontracts;

import android.os.Message;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

import java.util.List;

/**
 * Message-tab variant: success posts 11, login expiry 26 and other errors 12. arg2 and obj follow
 * the same convention as the attention handler.
 */
class MessageResponseHandler extends AbstractResponseListener
{
    final boolean refreshRequested;

    final SelectContractsDataPresenter owner;

    MessageResponseHandler(SelectContractsDataPresenter paramStateHandler, boolean paramBoolean) {
        owner = paramStateHandler;
        refreshRequested = paramBoolean;
    }

    @Override
    public void onReponse(NetStatus netStatus, String retCode, String response)
    {
        if (DeviceUtils.checkResponse(owner.activity, netStatus, retCode,
                response))
        {
            owner.logger.info("msg result:" + netStatus);
            List<SpaceUser> args = ResponseParser.parseSpaceUsers(response);
            int j = ResponseParser.parseTotal(response);
            // The parsed count is discarded; only the total feeds the tab label.
            ResponseParser.parseNum(response);
            owner.fansPager.setTotal(j);
            Message localMessage = owner.handler.obtainMessage(11);
            localMessage.obj = args;
            localMessage.arg2 = refreshRequested ? 1 : -1;
            owner.handler.sendMessage(localMessage);
        }
        else if (netStatus == NetStatus.eLoginInvalid)
        {
            Message localMessage = owner.handler.obtainMessage(26);
            localMessage.obj = Boolean.valueOf(refreshRequested);
            owner.handler.sendMessage(localMessage);
        }
        else
        {
            Message localMessage = owner.handler.obtainMessage(12);
            localMessage.obj = Boolean.valueOf(refreshRequested);
            owner.handler.sendMessage(localMessage);
        }
    }
}
