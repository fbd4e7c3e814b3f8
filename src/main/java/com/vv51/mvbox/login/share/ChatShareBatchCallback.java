/*
 * Handles the server reply to a room shared with contacts, updating each locally stored share
 * message and showing a toast. The controller stores the messages and sessions before sending, so
 * this listener only rewrites unread counts through the controller's socialService. Code 1000 sets
 * every count to 0, code 1005 sets every count to 2, and an errors list sets counts per recipient.
 * Any path that does not return early ends in the failure toast and leaves the stored messages as
 * they were.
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

class ChatShareBatchCallback extends AbstractResponseListener {

    final ChatShareController owner;
    final List messageList;
    final List shareList;

    /**
     * records must hold ChatMessage objects and sessions ChatSession objects at matching indexes.
     * records becomes shareList and sessions becomes messageList, which the casts below rely on.
     */
    ChatShareBatchCallback(ChatShareController controller, List records, List sessions) {
        super();
        owner = controller;
        shareList = records;
        messageList = sessions;
    }

    @Override
    public void onReponse(NetStatus status, String url, String result) {
        // A failed check, an unparseable body, an empty retCode, or an unknown code without an
        // errors list all fall through to the failure toast at the end.
        if(DeviceUtils.checkResponseWithToast(owner.activity, status, url, result, true))
        {
            JSONObject json = ResultHelper.getInstance(owner.activity).parseJson(result);
            if(json != null)
            {
                String retCode = json.getString("retCode");
                if(!StringUtils2.isEmpty(retCode))
                {
                    // Code 1000 counts as success for the whole batch.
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
                    
                    JSONArray errors = json.getJSONArray("errors");
                    if(errors != null && errors.size() > 0)
                    {
                        // A set makes duplicate rcvrID entries count once and gives a quick lookup
                        // per recipient.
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
                            // HashSet.contains compares with equals. With sessions for 12 and 34
                            // and errors [{rcvrID:"34"}], the message to 12 gets 0 and the message
                            // to 34 gets 2.
                            if(errorReceivers.contains(session.getSenderId()))
                                cr.setUnreadCount(2);
                            else
                                cr.setUnreadCount(0);
                            owner.socialService.updateMessage(cr);
                        }

                        // This branch shows the success toast even when some recipients were
                        // marked 2.
                        ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.weibosdk_demo_toast_share_success), Toast.LENGTH_SHORT);
                        return;
                    }
                }
            }
        }

        // On this path the stored messages keep the unread count they were stored with.
        ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.sina_share_failed), Toast.LENGTH_SHORT);
    }
}
