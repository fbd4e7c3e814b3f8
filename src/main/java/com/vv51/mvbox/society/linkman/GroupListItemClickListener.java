/*
 * Reacts to a tap in the group popup list. It stores the tapped position as the activity's
 * initialMode and marks it selected in the group adapter. It then sends the UI handler a message
 * with what 2 and the position in arg1, resets the paging offset, hides the popup and sets the
 * pulldown icon back.
 */
package com.vv51.mvbox.society.linkman;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import net.m618070.k70e43.R;

/**
 * Chooses a group from the group popup: records the choice, asks the handler to reload that group,
 * rewinds the offset and closes the popup.
 */
class GroupListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

   final GroupAttentionActivity activity;

    GroupListItemClickListener(GroupAttentionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Message message = activity.uiHandler.obtainMessage();
        // The handler treats what 2 as a reload and reads the group from selectedIndex, so
        // selectedIndex is set before the message is sent.
        message.what = 2;
        activity.initialMode = i;
        activity.groupAdapter.setSelectedPosition(i);
        // arg1 carries the tapped position, so tapping the third row sends what 2 with arg1 2.
        message.arg1 = i;
        activity.uiHandler.sendMessage(message);
        activity.offset = 0;
        // 8 is View.GONE.
        activity.groupListView.setVisibility(View.GONE);
        com.vv51.mvbox.util.ViewDrawableHelper.setBackground(activity,
                activity.pulldownImage,
                R.drawable.friendcircle_pulldown);
    }
}
