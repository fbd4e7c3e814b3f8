/*
 * Handles clicks inside the feedback dialog. Reason rows toggle their checkbox through
 * FeedbackDialogHelper.toggleCheck and record the new state in the helper's checkedItems. Cancel
 * calls onCancel. Confirm builds a comma-separated list of 1-based reason numbers and passes it to
 * onSubmit.
 */
package com.vv51.mvbox.player.record;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;
import com.vv51.mvbox.util.StringUtils2;

import net.m618070.k70e43.R;

class FeedbackItemClickListener implements ViewActivityListener {
    final FeedbackDialogHelper owner;

    FeedbackItemClickListener(FeedbackDialogHelper helper) {
        owner = helper;
    }

    @Override
    public void onViewClick(View view, BaseFragmentActivity activity) {
        switch (view.getId()) {
            case R.id.rl_accompany_bad:
                owner.checkedItems[0] =
                        owner.toggleCheck(activity, R.id.cb_accompany_bad);
                return;
            case R.id.rl_ksc_not_synchoronized_accompany:
                owner.checkedItems[1] =
                        owner.toggleCheck(activity,
                                R.id.cb_ksc_not_synchoronized_accompany);
                return;
            // This row writes index 4, while rl_ksc_dismatch_accompany writes index 2, so each
            // reason's submitted number follows these indexes and not the row order in
            // feedbackItemIds.
            case R.id.rl_accompany_dismatch_song:
                owner.checkedItems[4] =
                        owner.toggleCheck(activity,
                                R.id.cb_accompany_dismatch_song);
                return;
            case R.id.rl_ksc_dismatch_song: // 歌词异常
                owner.checkedItems[3] =
                        owner.toggleCheck(activity,
                                R.id.cb_ksc_dismatch_song);
                return;
            case R.id.rl_ksc_dismatch_accompany:
                owner.checkedItems[2] =
                        owner.toggleCheck(activity,
                                R.id.cb_ksc_dismatch_accompany);
                return;
            case R.id.rl_record_feddback_cancel:
                owner.resultListener.onCancel(activity);
                return;
            case R.id.rl_record_feddback_confirm:
                // Each ticked index i appends i + 1 and a comma. For example, flags
                // true,false,true,false,false give "1,3,", and the trailing comma is cut to "1,3".
                // With nothing ticked the empty string is passed unchanged.
                String dks = "";
                for (int i = 0; i < owner.checkedItems.length; i++) {
                    if (owner.checkedItems[i]) {
                        dks += (i + 1) + ",";
                    }
                }
                String subDks = dks;
                if (!StringUtils2.isEmpty(dks)) {
                    subDks = dks.substring(0, dks.length() - 1);
                }
                owner.resultListener.onSubmit(activity, subDks);
                return;
        }
    }
}
