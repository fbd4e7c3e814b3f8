/*
 * Handles back-button clicks. A click on iv_back is logged and calls onBack only while the
 * activity's backEnabled flag is set. Clicks from any other view are ignored.
 */
package com.vv51.mvbox;

import android.view.View;

import net.m618070.k70e43.R;

class BackClickListener implements View.OnClickListener {
    final BaseFragmentActivity activity;

    BackClickListener(BaseFragmentActivity theActivity) {
        this.activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                BaseFragmentActivity.logger.info("findIv_back.click");
                if (this.activity.backEnabled) {
                    this.activity.onBack();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
