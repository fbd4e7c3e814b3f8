/*
 * Click handler that hands the tapped view and its dialog activity to the static dialogCallback
 * held by DialogActivity.
 */
package com.vv51.mvbox.selfview;

import android.view.View;

class DialogViewListener implements View.OnClickListener {

    final DialogActivity activity;

    DialogViewListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogActivity.dialogCallback.onViewClick(v, activity);
    }


}
