/*
 * Forwards every click, with the activity, to the static callback of NoAnimationDialogActivity;
 * while that callback is null, clicks are ignored.
 */
package com.vv51.mvbox.selfview;

import android.view.View;

class NoAnimationClickListener implements View.OnClickListener {
    final NoAnimationDialogActivity activity;

    NoAnimationClickListener(NoAnimationDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NoAnimationDialogActivity.callback != null) {
            NoAnimationDialogActivity.callback.onItemClick(view, activity);
        }
    }
}
