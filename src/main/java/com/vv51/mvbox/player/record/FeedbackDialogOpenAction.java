/*
 * Acts on the feedback dialog's activity when it opens, turning off clicks on the confirm view
 * found by id. The no-argument execute does nothing.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ActivityAction;

import net.m618070.k70e43.R;

/**
 * Runs when the dialog opens and starts confirm as unclickable, since no box is ticked yet.
 */
class FeedbackDialogOpenAction extends ActivityAction {
    final FeedbackDialogHelper owner;

    FeedbackDialogOpenAction(FeedbackDialogHelper helper) {
        owner = helper;
    }

    @Override
    public void execute() {
    }

    @Override
    public void execute(BaseFragmentActivity act) {
        act.findViewById(R.id.rl_record_feddback_confirm).setClickable(false);
    }
}
