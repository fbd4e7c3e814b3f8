package com.vv51.mvbox;

import android.view.View;

/**
 * Swallows clicks; holds its activity but does nothing with it.
 */
class NoOpBaseFragmentClickListener2 implements View.OnClickListener {
    final BaseFragmentActivity activity;

    NoOpBaseFragmentClickListener2(BaseFragmentActivity theActivity) {
        this.activity = theActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
