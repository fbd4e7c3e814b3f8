/*
 * Touch handler for the group-management screen that reaches straight into the activity's
 * groupNameEdit and clearEditView fields, so those must be set before any touch arrives.
 */
package com.vv51.mvbox.society.linkman;

import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.ui.action.BaseViewAction;

/**
 * A touch on the blank area ends name editing: the keyboard and the clear button go away.
 */
class BlankTouchListener implements View.OnTouchListener {
    final LinkmanGroupManagementActivity activity;

    BlankTouchListener(LinkmanGroupManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            BaseViewAction.hideKeyboard(activity, activity.groupNameEdit);
            activity.groupNameEdit.clearFocus();
            activity.clearEditView.setVisibility(View.GONE);
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it; moves
        // and ups do nothing here.
        return false;
    }
}
