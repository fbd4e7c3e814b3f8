/*
 * Handles taps in the blacklist removal dialog. A confirm tap sends the removal request for the
 * saved row position. Every tap the dialog reports, confirm or cancel, then closes the dialog
 * activity.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

class DeleteDialogClickHandler implements ViewActivityListener {

    final DeleteBlackItemClickListener owner;
    final int position;

    DeleteDialogClickHandler(DeleteBlackItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onViewClick(View target, BaseFragmentActivity activity) {
        switch (target.getId()) {
            case R.id.rl_confirm: {
                owner.owner.requestRemove(position);
                break;
            }
        }
        activity.finish();
    }

}
