/*
 * A click listener that keeps a reference to the test activity but does nothing when clicked.
 */
package com.vv51.mvbox.test;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final TestActivity activity;

    EmptyClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
