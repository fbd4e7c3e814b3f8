/*
 * Hides the activity's loading bar; meant to be posted so it runs on the UI thread.
 */
package com.vv51.mvbox.my;

import android.view.View;

class HideProgressRunnable implements Runnable {

    final MySharesActivity activity;

    HideProgressRunnable(MySharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingBar.setVisibility(View.GONE);
    }
}
