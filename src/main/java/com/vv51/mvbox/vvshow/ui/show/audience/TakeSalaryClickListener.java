/*
 * Routes the take button click to TakeSalaryFragment.takeSalary, which disables the button and
 * shows a progress dialog before sending.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

/**
 * The take button sends the take request.
 */
class TakeSalaryClickListener implements View.OnClickListener {

    final TakeSalaryFragment salaryFragment;
    TakeSalaryClickListener(TakeSalaryFragment fragment) {
        salaryFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        salaryFragment.takeSalary();
    }
}
