/*
 * Activity for the recently played music screen that wires a page view and a controller together
 * through an ActionDispatcher. onCreate builds and links them, onDestroy unhooks them, and
 * onResume passes the resume on to the page.
 */
package com.vv51.mvbox.my.recentlymusic;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.log.Logger;

public class DownloadActivity extends BaseFragmentActivity {
    Logger logger = new Logger(getClass().getName());
    private ActionHandler eventListener;
    private BaseViewAction taskListener;
    private ActionDispatcher downloadManager;

    private void initPresenter() {
        taskListener = new RecentlyMusicPage(this);
        eventListener = new RecentlyMusicController(this);
        downloadManager = new ActionDispatcher();
        // The page is registered and the controller attached before showAll is called.
        downloadManager.register(taskListener);
        downloadManager.attachHandler(eventListener);
        downloadManager.showAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance, one with saved state, finishes at once instead of rebuilding, so
        // only a fresh launch sets up the presenter.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        logger.info("onCreate");
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // downloadManager stays null when onCreate finished early, so teardown is skipped in that
        // case.
        if (downloadManager != null) {
            downloadManager.initAll();
            downloadManager.unregister(taskListener);
            downloadManager.detachHandler(eventListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // taskListener is null after an early finish; otherwise the cast holds because
        // initPresenter stores a RecentlyMusicPage.
        if (taskListener != null) {
            ((RecentlyMusicPage) taskListener).onResume();
        }
    }
}
