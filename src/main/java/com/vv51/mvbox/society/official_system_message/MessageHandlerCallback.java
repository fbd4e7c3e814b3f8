/*
 * Applies list updates for the message screen on the handler's thread, chosen by what. 0 redraws
 * the list and jumps to the newest message, 1 prepends an older page, and 2 scrolls to
 * lastPosition.
 */
package com.vv51.mvbox.society.official_system_message;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.ChatMessage;

import java.util.List;

import net.m618070.k70e43.R;

class MessageHandlerCallback implements Handler.Callback{
    final SocietySystemMessageActivity activity;
    MessageHandlerCallback(SocietySystemMessageActivity activity){
        this.activity = activity ;
    }
    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case 0:
                activity.adapter.notifyDataSetChanged();
                activity.lastPosition = activity.messages.size();
                // Scrolling is queued as its own message, so it runs after this handling returns.
                activity.handler.sendEmptyMessage(2);
                break;

            case 1:
                List<ChatMessage> cachedMessages = (List<ChatMessage>) msg.obj;
                int count = 0;
                if (cachedMessages != null && cachedMessages.size() > 0) {
                    // Older messages go at index 0 of the list the adapter shares, ahead of those
                    // already shown.
                    activity.messages.addAll(0, cachedMessages);
                    count = cachedMessages.size();
                }

                activity.pullToRefresh.finishRefresh();
                // A page shorter than 10 turns the header pull off. For example, 7 loaded turns it
                // off, and 0 loaded also shows the no-more toast.
                if (count < 10) {
                    activity.pullToRefresh.setCanNotHeaderRefresh(true);
                }

                if (count <= 0) {
                    activity.showToast(activity.getString(R.string.social_chat_official_message_toast_nomore));
                }
                activity.adapter.notifyDataSetChanged();
                // The former first message now sits at index count, so selecting it keeps the view
                // in place; with 10 prepended it selects index 10.
                activity.lastPosition = count;
                activity.handler.sendEmptyMessage(2);
                break;

            case 2:
                activity.listView.setSelection(activity.lastPosition);
                break;

            default:
                break;
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }
}
