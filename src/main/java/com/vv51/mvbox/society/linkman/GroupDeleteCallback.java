/*
 * Runs when a group deletion is confirmed. It hides the check view over the activity's content
 * frame, then deletes the activity's currentGroup.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.util.ActionListener;
import com.vv51.mvbox.util.CheckViewHelper;

class GroupDeleteCallback implements ActionListener {
    final LinkmanGroupActivity activity;

    GroupDeleteCallback(LinkmanGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        CheckViewHelper.hideCheckView(this.activity.contentFrame);
        // currentGroup must already point at the group to delete.
        this.activity.deleteGroup(this.activity.currentGroup);
    }
}
