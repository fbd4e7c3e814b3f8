/*
 * Shows or hides the clear button of the group name field as focus changes. When groupId equals
 * specialPosition the button stays hidden. Otherwise, gaining focus shows it and puts the cursor
 * after the last character, and losing focus leaves it as it was.
 */
package com.vv51.mvbox.society.linkman;

import android.view.View;

class EditFocusChangeListener implements View.OnFocusChangeListener {
    final LinkmanGroupManagementActivity activity;

    EditFocusChangeListener(LinkmanGroupManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (activity.groupId == activity.specialPosition) {
            activity.clearEditView.setVisibility(View.GONE);
        } else {
            if (hasFocus) {
                activity.clearEditView.setVisibility(View.VISIBLE);
                activity.groupNameEdit.setSelection(activity.groupNameEdit.length());
            }
        }

    }
}
