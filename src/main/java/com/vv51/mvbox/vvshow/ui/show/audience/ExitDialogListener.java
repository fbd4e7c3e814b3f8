/*
 * Closes the page from a prompt dialog. A click on the "got it" button finishes the activity
 * handed to the dialog callback and then the activity hosting the TakeSalaryFragment; any other
 * button does nothing.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.vv51.mvbox.vvshow.ui.common.dialog.DialogButtonListener;

import net.m618070.k70e43.R;

/**
 * 提示对话框监听器，点击"知道了"后关闭页面
 */
class ExitDialogListener implements DialogButtonListener {

    final TakeSalaryFragment salaryFragment;
    ExitDialogListener(TakeSalaryFragment fragment) {
        salaryFragment = fragment;
    }

    @Override
    public void onViewClick(View view, FragmentActivity activity) {
        switch (view.getId()) {
            case R.id.room_got_it:
                activity.finish();
                salaryFragment.getActivity().finish();
                break;
        }
    }
}
