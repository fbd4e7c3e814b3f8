/*
 * Starts a batch run on click by calling sendRequests on the given RequestBatchTester; the
 * activity reference is stored but not used.
 */
package com.vv51.mvbox.test;

import android.view.View;

class PresenterClickListener implements View.OnClickListener {
    final TestActivity activity;
    final RequestBatchTester presenter;

    PresenterClickListener(TestActivity activity, RequestBatchTester presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.sendRequests();
    }
}
