/*
 * Click handler tied to a dialog activity that only writes a log entry and fires no callback.
 */
package com.vv51.mvbox.selfview;

import android.view.View;

class DialogLogClickListener implements View.OnClickListener {

    final DialogActivity activity;

    DialogLogClickListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.log.info("onClick");
    }


}
