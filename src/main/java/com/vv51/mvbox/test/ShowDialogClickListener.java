/*
 * Creates an UpdateManager for the test activity on each click, with false as the second argument;
 * the instance is not kept after its constructor returns.
 */
package com.vv51.mvbox.test;

import android.view.View;

import com.vv51.mvbox.update.UpdateManager;

class ShowDialogClickListener implements View.OnClickListener {
    final TestActivity activity;

    ShowDialogClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new UpdateManager(activity, false);
    }
}
