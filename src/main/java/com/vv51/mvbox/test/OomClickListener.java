/*
 * On click, hands the activity's image URL list to its background view's initData.
 */
package com.vv51.mvbox.test;

import android.view.View;

class OomClickListener implements View.OnClickListener {
    final TestOOM oom;

    OomClickListener(TestOOM oom) {
        this.oom = oom;
    }

    @Override
    public void onClick(View v) {
        oom.backgroundView.initData(oom.imageUrls);
    }
}
