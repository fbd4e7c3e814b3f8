/*
 * Opens TestKscActivity, the screen whose fields the Ksc listeners and the handler in this package
 * read and update.
 */
package com.vv51.mvbox.test;

import android.content.Intent;
import android.view.View;

class TestKscClickListener implements View.OnClickListener {
    final TestActivity activity;

    TestKscClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, TestKscActivity.class));
    }
}
