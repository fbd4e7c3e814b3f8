/*
 * Opens the record feedback dialog and tracks which of its five reason checkboxes are ticked. show
 * launches DialogActivity with the feedback layout, the clickable row ids and a
 * FeedbackItemClickListener. That listener calls toggleCheck for each row click, stores the result
 * in checkedItems, and reports the final choice through the FeedbackResultListener. checkedCount
 * decides whether the confirm row is clickable.
 */
package com.vv51.mvbox.player.record;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

public class FeedbackDialogHelper {
    FeedbackResultListener resultListener;
    /**
     * Row ids the dialog makes clickable: the first five are reasons and the last two are cancel
     * and confirm.
     */
    public static final int[] feedbackItemIds =
            new int[]{R.id.rl_accompany_bad, R.id.rl_ksc_not_synchoronized_accompany, R.id.rl_accompany_dismatch_song,
                    R.id.rl_ksc_dismatch_song, R.id.rl_ksc_dismatch_accompany, R.id.rl_record_feddback_cancel,
                    R.id.rl_record_feddback_confirm};
    /**
     * One flag per reason, written by FeedbackItemClickListener. The index order sets the numbers
     * sent on submit, and it is not the same as the order of the rows in feedbackItemIds.
     */
    boolean[] checkedItems = new boolean[] {false,false,false,false,false};
    private final ViewActivityListener itemClickListener = new FeedbackItemClickListener(this);
    private int checkedCount = 0;

    public FeedbackDialogHelper(FeedbackResultListener listener) {
        resultListener = listener;
        resetChecked();
    }

    public void resetChecked() {
        for (int i = 0; i < checkedItems.length; i++) {
            checkedItems[i] = false;
        }
    }

    public void show(BaseFragmentActivity activity) {
        // Only the count is reset here; checkedItems keeps the flags from an earlier showing
        // unless resetChecked is called.
        checkedCount = 0;
        DialogActivity.showWithLayoutIdAndStyle(R.layout.item_record_feedback, feedbackItemIds, itemClickListener,
                R.style.dialogStyle_noanimation);
        DialogActivity.setCloseOnBackViewTouch(true);
        DialogActivity.setCancelCallback(new FeedbackDialogOpenAction(this));
        Intent intent = new Intent(activity, DialogActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Flips the checkbox and returns its new checked state, so the caller can store it directly.
     * For example, ticking two boxes and then unticking one moves the count 1, 2, 1, and confirm
     * stays clickable. It is greyed out and made unclickable only when the count reaches zero or
     * below.
     */
    public boolean toggleCheck(BaseFragmentActivity act, int checkId) {
        boolean rs = false;
        CheckBox cb = (CheckBox) act.findViewById(checkId);
        if (cb.isChecked()) {
            cb.setChecked(false);
            checkedCount--;
            if (checkedCount <= 0) {
                act.findViewById(R.id.rl_record_feddback_confirm).setClickable(false);
                Button bt = (Button) act.findViewById(R.id.bt_record_feddback_confirm);
                bt.setTextColor(act.getResources().getColor(R.color.gray_afaaaa));
            }
        } else {
            rs = true;
            cb.setChecked(true);
            checkedCount++;
            act.findViewById(R.id.rl_record_feddback_confirm).setClickable(true);
            Button bt = (Button) act.findViewById(R.id.bt_record_feddback_confirm);
            bt.setTextColor(act.getResources().getColor(R.color.gray_333333));
        }
        return rs;
    }
}
