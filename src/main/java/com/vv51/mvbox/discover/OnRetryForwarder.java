/*
 * A retry action that requests the first page again without first calling the fragment's
 * prepareRefresh.
 */
package com.vv51.mvbox.discover;

import com.vv51.mvbox.util.ActionListener;

/**
 * 请求首页数据
 */
class OnRetryForwarder implements ActionListener {
    final MvboxDiscoverNextActivity activity;

    OnRetryForwarder(MvboxDiscoverNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.requestFirstPage();
    }
}
