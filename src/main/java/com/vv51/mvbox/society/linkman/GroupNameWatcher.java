/*
 * Sets the management activity's dataChanged flag after every edit of the group name, whatever the
 * new text is; the other two callbacks do nothing.
 */
package com.vv51.mvbox.society.linkman;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the group as edited once its name is typed in, so leaving asks whether to save.
 */
class GroupNameWatcher implements TextWatcher {
    final LinkmanGroupManagementActivity activity;

    GroupNameWatcher(LinkmanGroupManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Never reset here, so typing a change and then undoing it still counts as a change.
        activity.dataChanged = true;
    }
}
