/*
 * Opens the options dialog when a chat bubble or its text is long-pressed. It reads the message
 * from the pressed view's tag into adapter.selectedMessage and puts the sender nickname in the
 * dialog title. It also chooses which button ids are clickable, then starts
 * NoAnimationDialogActivity with adapter.dialogListener. The resend button is shown only for
 * messages whose send state is 2, the state in which the row shows the error icon. A message with
 * rich text swaps copy for share in slot 0.
 */
package com.vv51.mvbox.society.chat;

import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;

import net.m618070.k70e43.R;

class ChatLongClickListener implements View.OnLongClickListener {

    final ChatAdapter adapter;

    ChatLongClickListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.logger.info("onLongClick");
        adapter.dialogView = View.inflate(adapter.activity, R.layout.activity_chat_dialog, null);
        // Both bubble views are tagged with their ChatMessage by ChatAdapter, so this cast holds
        // for views that use this listener.
        adapter.selectedMessage = (ChatMessage) v.getTag();
        int[] ids;
        if (adapter.selectedMessage.getUnreadCount() == 2) {
            // show resend layout
            adapter.dialogView.findViewById(R.id.tv_chat_dialog_send).setVisibility(View.VISIBLE);
            ids = new int[]{R.id.tv_chat_dialog_copy, R.id.tv_chat_dialog_delete,
                    R.id.tv_chat_dialog_name, R.id.tv_chat_dialog_send};
        } else {
            // hide resend layout
            adapter.dialogView.findViewById(R.id.tv_chat_dialog_send).setVisibility(View.GONE);
            ids = new int[]{R.id.tv_chat_dialog_copy, R.id.tv_chat_dialog_delete,
                    R.id.tv_chat_dialog_name};
        }
        if (adapter.selectedMessage.getRichText() != null) {
            // 分享消息弹出分享按钮
            ids[0] = R.id.tv_chat_dialog_share;
        }
        ((TextView) adapter.dialogView.findViewById(R.id.tv_chat_dialog_name)).setText(adapter.chatInfo
                .getSenderNickName());
        // The view, ids and listener are handed to the dialog class before start, and start takes
        // only the activity.
        NoAnimationDialogActivity.showWithView(adapter.dialogView, ids, adapter.dialogListener);
        NoAnimationDialogActivity.setCancelOnTouchOutside(true);
        NoAnimationDialogActivity.start(adapter.activity);
        // Returning true consumes the press, so no click fires after it.
        return true;
    }
}
