/*
 * Callback for the resend prompt. On confirm it reads the ChatMessage tagged on the tapped view
 * and sends it to the adapter's message handler as message 1014. Both confirm and cancel finish
 * the dialog activity.
 */
package com.vv51.mvbox.society.chat;

import android.os.Message;
import android.view.View;

import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;

class ResendDialogCallback implements DialogActionCallback {

    final ChatItemClickListener clickListener;
	final View view;

	ResendDialogCallback(ChatItemClickListener listener, View view) {
		clickListener = listener;
		this.view = view;
	}

	@Override
	public void onConfirm(DialogActivity activity) {
        ChatMessage chatMessage = (ChatMessage) view.getTag();
        // Any exception from obtaining or sending the message is printed and swallowed, so the
        // dialog still finishes below.
        try {
            Message message = clickListener.chatHost.messageHandler.obtainMessage();
            message.what = 1014;
            message.obj = chatMessage;
            clickListener.chatHost.messageHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
		activity.finish();
	}

	@Override
	public void onCancel(DialogActivity activity) {
		activity.finish();
	}
}
