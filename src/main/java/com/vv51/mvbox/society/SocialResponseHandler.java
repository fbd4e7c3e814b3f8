/*
 * Handles the reply to a comment request: a successful reply goes to the controller's
 * handleCommentResult, and each failing status shows its own short toast. After that, for every
 * status, it dispatches command 12 for item_head_nav and posts an empty message with what 8.
 */
package com.vv51.mvbox.society;

import android.widget.Toast;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

/**
 * 评论的网络请求回调处理
 */

class SocialResponseHandler extends AbstractResponseListener {

    final SendInfoController owner;

    SocialResponseHandler(SendInfoController owner) {
        this.owner = owner;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String result) {
        switch (netStatus) {
            case eSuccessful:
                owner.handleCommentResult(result);
                break;

            case eNetworkFailure:
                ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                break;

            case eNetworkTimeOut:
                ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
                break;

            default:
                ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.http_send_error), Toast.LENGTH_SHORT);
                break;
        }

        // These two steps follow the switch, so the controller is told the request ended even when
        // it failed.
        owner.dispatchCommand(R.layout.item_head_nav, 12);

        owner.sendMessage(owner.handler.obtainMessage(8));
    }

}
