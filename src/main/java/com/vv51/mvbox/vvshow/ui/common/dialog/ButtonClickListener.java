/*
 * Forwards a click on a dialog screen's view to the callback held in DialogActivity's static
 * dialogCallback, along with the screen. A click does nothing while that callback is null.
 */
package com.vv51.mvbox.vvshow.ui.common.dialog;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final DialogActivity activity;

    ButtonClickListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DialogActivity.dialogCallback != null) {
            DialogActivity.dialogCallback.onViewClick(view, activity);
        }
    }
}
