/*
 * Makes each action callback reload the owning AttentionActivity by calling its initData again.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.util.ActionListener;

final class AttentionRefreshCallback implements ActionListener {
    private final AttentionActivity activity;

    AttentionRefreshCallback(AttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.initData();
    }
}
