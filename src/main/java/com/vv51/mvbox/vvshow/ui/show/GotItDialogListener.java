/*
 * Dialog button handler that finishes the target activity when the room_got_it button is pressed.
 * Clicks on any other view id do nothing.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.vv51.mvbox.vvshow.ui.common.dialog.DialogButtonListener;

import net.m618070.k70e43.R;

class GotItDialogListener implements DialogButtonListener {

    final ShowFragment showFragment;

    GotItDialogListener(ShowFragment showFragment) {
        this.showFragment = showFragment;
    }

    @Override
    public void onViewClick(View view, FragmentActivity target) {
        switch (view.getId()) {
            case R.id.room_got_it:
                // This finishes the activity passed in as target, not the fragment's own activity.
                target.finish();
                break;
        }
    }
}
