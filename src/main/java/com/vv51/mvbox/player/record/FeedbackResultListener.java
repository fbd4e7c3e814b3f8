/*
 * Outcome of the feedback dialog: onSubmit gets the comma-separated reason numbers, and onCancel
 * signals cancellation.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.BaseFragmentActivity;

public abstract interface FeedbackResultListener {
    public abstract void onSubmit(BaseFragmentActivity activity, String checkedItems);

    public abstract void onCancel(BaseFragmentActivity activity);
}
