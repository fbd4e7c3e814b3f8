/*
 * Handles a tap in the long-press dialog. The delete item removes the message the long press
 * recorded, through the chat service, and redraws the list; any tap then closes the dialog.
 */
package com.vv51.mvbox.society.official_system_message;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ItemClickCallback;

import net.m618070.k70e43.R;

class DialogActionListener implements ItemClickCallback {
    final SocietySystemMessageActivity activity;
    DialogActionListener(SocietySystemMessageActivity activity){
        this.activity = activity ;
    }
    @Override
    public void onItemClick(View item, BaseFragmentActivity activity) {
        switch (item.getId()) {
        case R.id.tv_chat_dialog_delete:
            this.activity.chatService.deleteMessage(this.activity.selectedMessage);
            this.activity.adapter.notifyDataSetChanged();
            break;
        
        default:
            break;
        }

        // This is the dialog activity passed in, not the message screen, which stays open.
        activity.finish();
    }
}
