/*
 * Click handler for AssociateThirdPartActivity that ignores taps ViewUtils.isFastClick flags as
 * too quick. The back icon finishes the activity with a result, and the operation label calls
 * handleBackClick.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class AssociateClickListener implements View.OnClickListener {
    final AssociateThirdPartActivity activity;

    AssociateClickListener(AssociateThirdPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!ViewUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.iv_back:
                    this.activity.finishWithResult();
                    break;
                // Any view id other than these two is ignored.
                case R.id.tv_third_part_oper:
                    this.activity.handleBackClick();
            }
        }


    }
}
