/*
 * Maps taps in the right-top menu to RecordFeedbackCallback. The cancel row, singing skill and
 * feedback entries each finish the dialog activity first and then call the matching method on the
 * controller's callback. The callback is called here without a null check, so the controller must
 * be built with a non-null one.
 */
package com.vv51.mvbox.player.record;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

class RightTopDialogClickListener implements ViewActivityListener {
    final RightTopDialogController owner;

    RightTopDialogClickListener(RightTopDialogController owner) {
        this.owner = owner;
    }

    @Override
    public void onViewClick(View view, BaseFragmentActivity target) {
        switch(view.getId()) {
            case R.id.ll_cancel_operation:{
                target.finish();
                owner.callback.onCancelSelected();
                break;
            }
            case R.id.tv_singing_skill_tag:{
                target.finish();
                owner.callback.onSingingSkillSelected();
                break;
            }
            case R.id.tv_feedback_tag:{
                target.finish();
                owner.callback.onFeedbackSelected();
                break;
            }
            default:
                break;
        }
    }
}
