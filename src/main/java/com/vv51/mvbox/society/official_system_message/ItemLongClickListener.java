/*
 * Opens the message options dialog on a long press and records which message was pressed, so the
 * dialog's delete action knows what to remove.
 */
package com.vv51.mvbox.society.official_system_message;

import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.selfview.NoAnimationDialogActivity;

import net.m618070.k70e43.R;

class ItemLongClickListener implements View.OnLongClickListener {
    final SocietySystemMessageActivity activity;
    ItemLongClickListener(SocietySystemMessageActivity activity){
        this.activity = activity ;
    }
    @Override
    public boolean onLongClick(View view) {
        MessageTag tag = (MessageTag)view.getTag();
        int position = tag.getPosition();
        // The tag's position indexes the same list the adapter shows, so this is the message in
        // the pressed row.
        activity.selectedMessage = activity.messages.get(position);
        
        activity.dialogView = View.inflate(activity, R.layout.activity_chat_dialog, null);
        // Only these two items report taps to dialogListener.
        int[] clkIds = new int[] {
                R.id.tv_chat_dialog_name,
                R.id.tv_chat_dialog_delete
        };

        // 删除消息的项目
        activity.dialogView.findViewById(R.id.tv_chat_dialog_delete).setVisibility(View.VISIBLE);

        TextView item = (TextView) activity.dialogView.findViewById(R.id.tv_chat_dialog_name);
        item.setText(R.string.social_chat_official_message_title);
        NoAnimationDialogActivity.showWithView(activity.dialogView, clkIds,
                activity.dialogListener);
        NoAnimationDialogActivity.setCancelOnTouchOutside(true);

        // A failure to start the dialog is printed and swallowed; selectedMessage stays set.
        try {
            NoAnimationDialogActivity.start(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning true consumes the long press, so the box's click listener does not also fire.
        return true;
    }

};
