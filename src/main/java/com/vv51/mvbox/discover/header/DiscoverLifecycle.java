/*
 * Callbacks a host uses to give a discover presenter its activity, its three views, the launching
 * intent and saved-state bundles; DiscoverHeaderPresenter needs attachActivity to run before
 * onIntent.
 */
package com.vv51.mvbox.discover.header;

import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.discover.ui.DiscoverDataHolder;
import com.vv51.mvbox.discover.ui.DiscoverNetworkChecker;
import com.vv51.mvbox.discover.ui.DiscoverPageView;

public interface DiscoverLifecycle {
    void onIntent(Intent intent);

    void onRestore(Bundle savedInstanceState);

    void attachActivity(BaseFragmentActivity activity);

    void bindFooter(DiscoverDataHolder footerView);

    void bindHeader(DiscoverPageView headerView);

    void bindScrollTracker(DiscoverNetworkChecker scrollTracker);

    void onSaveState(Bundle outState);
}
