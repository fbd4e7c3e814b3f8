/*
 * Returns the work-info title area to its idle state. It hides the wait spinner while keeping its
 * space, shows the title and enables the praise button again.
 */
package com.vv51.mvbox.my;

import android.view.View;

class ResetViewsRunnable
implements Runnable {

    final MyWorksInfoActivity activity;

    ResetViewsRunnable(MyWorksInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.waitProgressBar.setVisibility(View.INVISIBLE);
        activity.titleText.setVisibility(View.VISIBLE);
        activity.praiseButton.setEnabled(true);
    }
}
