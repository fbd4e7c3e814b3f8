/*
 * Hides the works screen's progress bar. DeleteWorkResponseListener posts it with runOnUiThread,
 * so the view is changed on the UI thread.
 */
package com.vv51.mvbox.my;

import android.view.View;

class HideLoadingRunnable
implements Runnable {

    final DeleteWorkResponseListener owner;

    HideLoadingRunnable(DeleteWorkResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.progressBar.setVisibility(View.GONE);
    }
}
