/*
 * Holds its ServiceInitTask and gives the progress dialog's views the listener they need, one
 * whose click handler has an empty body.
 */
package com.vv51.mvbox;

import android.view.View;

import com.vv51.mvbox.selfview.ViewActivityListener;

/**
 * Views of the service progress dialog; clicks are ignored, the dialog closes when the services
 * are created.
 */
class ViewClickAdapter implements ViewActivityListener {
    final ServiceInitTask task;

    ViewClickAdapter(ServiceInitTask task) {
        this.task = task;
    }

    @Override
    public void onViewClick(View view, BaseFragmentActivity activity) {
    }
}
