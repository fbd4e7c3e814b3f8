/*
 * Handles the buttons of the message dialog opened by a long press. Copy puts the selected
 * message's text on the clipboard. Share, delete and resend each post a message code (1013, 1015
 * or 1014) carrying adapter.selectedMessage to the adapter's messageHandler. The copy, share,
 * delete and resend buttons then finish the dialog activity, while other ids do nothing and leave
 * it open.
 */
package com.vv51.mvbox.society.chat;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Message;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ItemClickCallback;

import net.m618070.k70e43.R;

class ChatDialogClickListener implements ItemClickCallback {

    final ChatAdapter adapter;

    ChatDialogClickListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressLint("NewApi")
    @Override
    public void onItemClick(View v, BaseFragmentActivity ctx) {
        // With no handler set, no button acts and the dialog stays open, copy included.
        if (adapter.messageHandler == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_chat_dialog_copy://复制消息
                ClipboardManager c = (ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // selectedMessage was set by ChatLongClickListener when it opened this dialog.
                c.setPrimaryClip(ClipData.newPlainText(null, adapter.selectedMessage.getCurrentContent()));
                ctx.finish();
                break;
            case R.id.tv_chat_dialog_share:
                try {
                    final Message msg = adapter.messageHandler.obtainMessage();
                    msg.what = 1013;
                    msg.obj = adapter.selectedMessage;
                    adapter.messageHandler.sendMessage(msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                ctx.finish();// 关闭dialog
                break;
            case R.id.tv_chat_dialog_delete:
                try {
                    final Message msg = adapter.messageHandler.obtainMessage();
                    msg.what = 1015;
                    msg.obj = adapter.selectedMessage;
                    adapter.messageHandler.sendMessage(msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                ctx.finish();// 关闭dialog
                break;
            case R.id.tv_chat_dialog_send:
                try {
                    final Message msg = adapter.messageHandler.obtainMessage();
                    msg.what = 1014;
                    msg.obj = adapter.selectedMessage;
                    adapter.messageHandler.sendMessage(msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                ctx.finish();// 关闭dialog
                break;
            default:
                break;
        }
    }
}
