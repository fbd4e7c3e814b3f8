/*
 * Dispatches clicks by the clicked view's id. Only the single-file load button calls the
 * activity's loadOneFile; any other view is ignored.
 */
package com.vv51.mvbox.test;

import android.view.View;

import net.m618070.k70e43.R;

class FileLoadClickListener implements View.OnClickListener {
    final TestFileLoadActivity activity;

    FileLoadClickListener(TestFileLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_test_file_load_one:
                activity.loadOneFile();
                break;
            default:
                break;
        }
    }
}
