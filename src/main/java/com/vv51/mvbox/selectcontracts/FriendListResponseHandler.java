/*
 * Callback for a friend-list request of SelectContractsDataPresenter; it reads that presenter's
 * activity, logger, handler, userId and netUpdateTime, and reports only through the handler.
 */
package com.vv51.mvbox.selectcontracts;

import android.os.Message;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Parses the friend list, tagged with the owner's id and the server's update time, and posts
 * message 4. Login expiry posts 24 and other failures post 21.
 */
class FriendListResponseHandler extends AbstractResponseListener
{
    final SelectContractsDataPresenter owner;

    FriendListResponseHandler(SelectContractsDataPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String response)
    {
        if (DeviceUtils.checkResponse(owner.activity, netStatus, url,
                response))
        {
            // A reply that passes checkResponse but is not eSuccessful or has an empty body falls
            // through here, so no message is posted at all.
            if (NetStatus.eSuccessful == netStatus
                    && !StringUtils.isEmpty(response))
            {
                // The owner's userId and netUpdateTime go to the parser along with the body, so
                // both must be set before the reply arrives.
                List users = ResponseParser
                        .parseSpaceUsersWithCounts(response, owner.userId,
                                owner.netUpdateTime);
                owner.logger.info("friend count: " + users.size());
                Message message = owner.handler.obtainMessage(4);
                message.obj = users;
                owner.handler.sendMessage(message);
            }
        }
        else if (netStatus == NetStatus.eLoginInvalid)
        {
            owner.handler.sendEmptyMessage(24);
        }
        else
        {
            owner.handler.sendEmptyMessage(21);
        }
    }
}
