/*
 * Handles the server reply to a song shared with contacts, recording for each message whether
 * delivery succeeded and showing a toast. Each ChatMessage in shareList was stored before the
 * request with unread count 1. This listener writes 0 for delivered messages and 2 for failed
 * ones, and saves each one through the controller's socialService. Codes 1000 and 1005 decide for
 * the whole batch, and an errors list decides per recipient by matching rcvrID against the session
 * at the same index. Any other outcome marks every message failed.
 */
package com.vv51.mvbox.login.share;

import android.widget.Toast;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.m618070.k70e43.R;

class ChatShareSendCallback extends AbstractResponseListener {

    final ChatShareController owner;
    final List messageList;
    final List shareList;

    /**
     * shareList holds the ChatMessage records and messageList holds the ChatSession sessions; the
     * casts below need these types.
     */
    ChatShareSendCallback(ChatShareController controller, List records, List sessions) {
        super();
        owner = controller;
        shareList = records;
        messageList = sessions;
    }

    @Override
    public void onReponse(NetStatus status, String url, String result) {
        if(DeviceUtils.checkResponseWithToast(owner.activity, status, url, result, true))
        {
            JSONObject json = ResultHelper.getInstance(owner.activity).parseJson(result);
            if(json != null)
            {
                String retCode = json.getString("retCode");
                if(!StringUtils2.isEmpty(retCode))
                {
                    // Code 1000 means every recipient was reached, so every message gets 0.
                    if(retCode.equals("1000"))
                    {
                        for(int i = 0; i < shareList.size(); i++)
                        {
                            ChatMessage cr = (ChatMessage)shareList.get(i);
                            cr.setUnreadCount(0);
                            owner.socialService.updateMessage(cr);
                        }

                        ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.weibosdk_demo_toast_share_success), Toast.LENGTH_SHORT);
                        return;
                    }
                    
                    // Code 1005 shows the deleted-item toast and marks every message 2, with no
                    // success or failure toast afterwards.
                    if (retCode.equals("1005")) {
                        ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.social_deleted_zp), Toast.LENGTH_SHORT);
                        Iterator it = shareList.iterator();
                        while (it.hasNext()) {
                            ChatMessage cr = (ChatMessage)it.next();
                            cr.setUnreadCount(2);
                            owner.socialService.updateMessage(cr);
                        }
                        return;
                    }
                    
                    // Other codes are settled per recipient only when the reply carries a
                    // non-empty errors array.
                    JSONArray errors = json.getJSONArray("errors");
                    if(errors != null && errors.size() > 0)
                    {
                        Set errorReceivers = new HashSet();
                        for(int i = 0; i < errors.size(); i++)
                        {
                            JSONObject error = errors.getJSONObject(i);
                            errorReceivers.add(error.getString("rcvrID"));
                        }

                        for(int i = 0; i < shareList.size(); i++)
                        {
                            ChatSession session = (ChatSession)messageList.get(i);
                            ChatMessage cr = (ChatMessage)shareList.get(i);
                            // The session's sender id must equal the rcvrID string. With errors
                            // naming 34 and sessions for 12 and 34, message 12 gets 0 and message
                            // 34 gets 2.
                            if(errorReceivers.contains(session.getSenderId()))
                                cr.setUnreadCount(2);
                            else
                                cr.setUnreadCount(0);
                            owner.socialService.updateMessage(cr);
                        }

                        // The success toast is shown here even if some recipients were marked 2.
                        ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.weibosdk_demo_toast_share_success), Toast.LENGTH_SHORT);
                        return;
                    }
                }
            }
        }

        // Reached on a bad network status, a parse failure, an empty retCode, or an unknown code
        // that has no errors list. Local messages are marked failed.
        for(int i = 0; i < shareList.size(); i++)
        {
            ChatMessage cr = (ChatMessage)shareList.get(i);
            cr.setUnreadCount(2);
            owner.socialService.updateMessage(cr);
        }
        ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.sina_share_failed), Toast.LENGTH_SHORT);
    }
}
