package com.vv51.mvbox;

import android.view.View;

import net.m618070.k70e43.R;

/**
 * Routes clicks on the welcome ad screen to the ad loader, but only once adShown is set. The arrow
 * or the enter text calls handleClickEnter, and the welcome image calls handleClickAD. Other
 * views, and any click before the ad is shown, are ignored.
 */
class WelcomeClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeClickListener(WelcomeActivity theActivity) {
        this.activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.adShown) {
            switch (v.getId()) {
                // The arrow and the text both enter the app.
                case R.id.iv_start_ad_arrow:
                case R.id.tv_start_ad_enter:
                    this.activity.adLoader.handleClickEnter();
                    break;
                case R.id.iv_welcome:
                    this.activity.adLoader.handleClickAD();
                    break;
            }
        }
    }
}
