/*
 * Handles replies to care and invite requests. When the response check passes, statuses 100 and
 * 101 only show a success toast. Any other status is replaced by the relation parsed from the
 * reply and reported to statusListener when one is set. Message 10 is posted in every case, so the
 * button leaves its loading look even on failure.
 */
package com.vv51.mvbox.selfview;

import android.widget.Toast;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

/**
 * 该类用于处理关注/邀请请求返回的结果
 */
class InviteResponseHandler extends AbstractResponseListener
{
    /**
     * 关注按钮
     */
    final GroupCareButton button;

    /**
     * 创建关注按钮响应
     * @param aButton
     */
    InviteResponseHandler(GroupCareButton aButton)
    {
        button = aButton;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String responseMsg)
    {
        this.button.log.debug("onReponse msg:" + responseMsg);
        // 检测回应
        if (DeviceUtils.checkResponseWithToast(this.button.hostContext, netStatus, url,
                responseMsg, true))
        {
            switch (this.button.status)
            {
                // Status 102 (phone invite) goes to default and is overwritten by the parsed
                // relation.
                case 100:
                case 101:
                    ToastUtils.showToast(this.button.hostContext, this.button
                            .getContext().getString(R.string.invite_success), Toast.LENGTH_SHORT);
                    break;
                default:
                    this.button.status = ResponseParser.parseRelation(responseMsg);
                    if (this.button.statusListener != null)
                    {
                        this.button.statusListener.onStatusChanged(this.button.status);
                    }

                    this.button.log.debug("onReponse status:" + this.button.status);
                    break;
            }
        }
        this.button.handler.sendEmptyMessage(10);
    }
}
