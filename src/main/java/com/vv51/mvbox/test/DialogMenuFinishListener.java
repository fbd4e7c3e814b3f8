/*
 * Closes the dialog test activity from a menu item click.
 */
package com.vv51.mvbox.test;

import android.view.MenuItem;

class DialogMenuFinishListener implements MenuItem.OnMenuItemClickListener {
    final TestDialogActivity activity;

    DialogMenuFinishListener(TestDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.finish();
        // Returning true marks the menu click as consumed, so no other handler processes it.
        return true;
    }
}
