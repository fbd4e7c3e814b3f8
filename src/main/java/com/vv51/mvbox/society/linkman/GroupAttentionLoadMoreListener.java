/*
 * Each action makes the activity fetch again through loadData, passing the activity's current
 * initialMode rather than a fixed mode.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.util.ActionListener;

final class GroupAttentionLoadMoreListener implements ActionListener {
    private final GroupAttentionActivity activity;

    GroupAttentionLoadMoreListener(GroupAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.loadData(activity.initialMode);
    }
}
