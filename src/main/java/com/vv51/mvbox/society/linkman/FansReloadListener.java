/*
 * Calls activity.initData whenever its action fires, leaving both pagers unchanged.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.util.ActionListener;

class FansReloadListener implements ActionListener {
    final FansActivity activity;


    FansReloadListener(FansActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAction() {
        activity.initData();
    }
}
