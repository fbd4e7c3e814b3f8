/*
 * Retries loading the group members. The check view over contentFrame is hidden first, then the
 * members are queried again with the screen's groupRequest.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.util.ActionListener;
import com.vv51.mvbox.util.CheckViewHelper;

class ReloadCallback implements ActionListener {
    final LinkmanGroupManagementActivity activity;

    ReloadCallback(LinkmanGroupManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        CheckViewHelper.hideCheckView(activity.contentFrame);
        activity.queryGroupMembers(activity.groupRequest);
    }
}
