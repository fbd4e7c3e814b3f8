/*
 * Handles taps inside a chat row once ViewUtils.isFastClick has filtered out rapid repeats,
 * branching on the tapped view's id. The send-error icon opens a confirm dialog whose
 * ResendDialogCallback gets the tapped view. The content frame stores its tagged ChatMessage as
 * the adapter's selected message and passes it to handleMessageAction. The head icon logs a stats
 * event and opens the personal space for the user id in its tag.
 */
package com.vv51.mvbox.society.chat;

import android.view.View;

import com.vv51.mvbox.analytics.ActionConstants;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class ChatItemClickListener implements View.OnClickListener {
    
    final ChatAdapter chatHost;

    ChatItemClickListener(ChatAdapter adapter) {
        chatHost = adapter;
    }

    @Override
    public void onClick(View view) {
        chatHost.logger.debug("onClick");
        if (!ViewUtils.isFastClick()) {
            switch (view.getId()) {
            // resend button: ask for confirmation before sending again
                case R.id.iv_social_chat_send_error: {
                    DialogBuilder dialog = DialogBuilder.create(ModeConstants.MODE_FIRST, chatHost.activity);
                    dialog.setListener(null);
                    dialog.setConfirmText(chatHost.activity.getString(R.string.confirm));
                    dialog.setCancelText(chatHost.activity.getString(R.string.cancel));
                    dialog.setSongName(chatHost.activity.getString(R.string.social_chat_resend));
                    // The title comes from the adapter's chatInfo, so that must be set before a
                    // resend tap.
                    dialog.setTitleText(chatHost.chatInfo.getSenderNickName());
                    dialog.setListener(new ResendDialogCallback(this, view));
                    dialog.show();
                    break;
                }

            // message content
                case R.id.fl_chat_content: {
                    // Relies on the content frame's tag holding the ChatMessage of its row.
                    chatHost.selectedMessage = ((ChatMessage) view.getTag());
                    chatHost.handleMessageAction(chatHost.selectedMessage);
                    break;
                }

            // head icon: open the user's personal space
                case R.id.iv_my_chat_message_headicon: {
                    // The head icon's tag must be a String user id; any other type fails this
                    // cast.
                    String targetUserID = ((String) view.getTag());
                    chatHost.statsReporter.logTimed(EntranceTag.getValue(), StatEvents.OPEN_USER_SPACE, ActionConstants.CHAT_HEAD_ICON);
                    PersonalSpaceActivity.start(chatHost.activity, targetUserID);
                    break;
                }
            }
        }
    }
}
