/*
 * Hosts the resinger screen. On a fresh create it inflates three list views and wraps them in the
 * latest-upload, solo-rank and chorus-rank pages, and it adds a ResingerView. All four pages are
 * registered with one ActionDispatcher, which is attached to a ChorusRankPresenter before showAll
 * runs, and the pages reach the presenter through that dispatcher. refreshTab lets a tab switch
 * trigger a page's load, and a window focus change asks the ResingerView to recompute the pager
 * height.
 */
package com.vv51.mvbox.resing;

import android.os.Bundle;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selectcontracts.ContractTab;

import net.m618070.k70e43.R;

public class ResingerActivity extends BaseFragmentActivity {

    private Logger logger = new Logger(this.getClass().getName());

    private View todayView;
    private BaseViewAction todayPage;

    private View popularView;
    private BaseViewAction popularPage;

    private View historyView;
    private BaseViewAction historyPage;

    private BaseViewAction loadingPage;
    private ActionHandler presenter;
    private ActionDispatcher pageManager;
    /** Set once ResingerView has bound its listeners. */
    private boolean ready = false;

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    private void initPages() {
        // loadingPage must stay a ResingerView, because onWindowFocusChanged casts it.
        loadingPage = new ResingerView(this);

        todayView = View.inflate(this, R.layout.item_listview_musicbox_duplicated, null);
        todayPage = new LatestUploadPage(todayView, this);
        popularView = View.inflate(this, R.layout.item_listview_resing, null);
        popularPage = new SoloRankPage(popularView, this);
        // The popular and history tabs inflate the same layout into separate view instances.
        historyView = View.inflate(this, R.layout.item_listview_resing, null);
        historyPage = new ChorusRankPage(historyView, this);
        presenter = new ChorusRankPresenter(this);
        pageManager = new ActionDispatcher();
        pageManager.register(loadingPage);
        pageManager.register(todayPage);
        pageManager.register(popularPage);
        pageManager.register(historyPage);
        // All pages are registered before the presenter is attached and before showAll is called.
        pageManager.attachHandler(presenter);
        pageManager.showAll();
    }

    /**
     * Indices 0, 1 and 2 map to the today, popular and history pages, and other values do nothing;
     * each page must implement ContractTab for its cast.
     */
    public void refreshTab(int tabIndex) {
        switch (tabIndex) {
            case 0:
                ((ContractTab) todayPage).loadMore();
                break;
            case 1:
                ((ContractTab) popularPage).loadMore();
                break;
            case 2:
                ((ContractTab) historyPage).loadMore();;
                break;
        }
    }

    /**
     * Returns null until initPages has run.
     */
    public View getTodayView() {
        return todayView;
    }

    public View getPopularView() {
        return popularView;
    }

    public View getHistoryView() {
        return historyView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance is finished instead of rebuilt, so pages are created only on a fresh
        // launch.
        if (savedInstanceState != null) {
            finish();
        } else {
            logger.info("onCreate");
            initPages();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logger != null) {
            logger.info("onDestroy");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        logger.info("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        logger.info("onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        logger.info("onStart");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ((ResingerView) loadingPage).calcViewPagerHeight();
    }
}
