/*
 * Put on the title bar and the loading overlay so that those views take taps that would otherwise
 * reach views below.
 */
package com.vv51.mvbox;

import android.view.View;

/**
 * Swallows clicks; holds its activity but does nothing with it.
 */
class NoOpBaseFragmentClickListener implements View.OnClickListener {
    final BaseFragmentActivity activity;

    NoOpBaseFragmentClickListener(BaseFragmentActivity theActivity) {
        this.activity = theActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
