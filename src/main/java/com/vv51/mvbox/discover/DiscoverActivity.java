/*
 * Wires four objects into the Find tab. In onCreate, listView, gridView and entryView are each
 * attached to the activity and then linked to one another. Once services exist, the three are
 * bound to presenter, which also restores and saves its own state through the activity's bundle
 * and receives the launching intent.
 */
package com.vv51.mvbox.discover;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.discover.header.DiscoverHeaderPresenter;
import com.vv51.mvbox.discover.header.DiscoverLifecycle;
import com.vv51.mvbox.discover.ui.DiscoverDataHolder;
import com.vv51.mvbox.discover.ui.DiscoverFilterPresenter;
import com.vv51.mvbox.discover.ui.DiscoverListPresenter;
import com.vv51.mvbox.discover.ui.DiscoverNetworkChecker;
import com.vv51.mvbox.discover.ui.DiscoverPageView;
import com.vv51.mvbox.discover.ui.DiscoverPagePresenter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ShowInfo;

/**
 * The Find tab: the list, the grids in its header and the entry strip above them, fed by the
 * header presenter.
 */
public class DiscoverActivity extends BaseFragmentActivity {

    private Logger log = new Logger(getClass().getName());
    private final DiscoverLifecycle presenter = new DiscoverHeaderPresenter();
    private final DiscoverDataHolder<ShowInfo> listView = new DiscoverPagePresenter();
    private final DiscoverNetworkChecker<ShowInfo> gridView = new DiscoverFilterPresenter();
    private final DiscoverPageView entryView = new DiscoverListPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.info("onCreate");
        // Each of the three is attached to the activity before it is linked to the others or bound
        // to presenter.
        listView.attach(this);
        gridView.attach(this);
        entryView.attach(this);
        // gridView gets entryView as its container, and listView gets gridView as its header
        // attacher, so the three form one chain.
        gridView.setContainer(entryView);
        listView.setHeaderAttacher(gridView);
        // State is restored before any binding happens; savedInstanceState is null on a fresh
        // start.
        presenter.onRestore(savedInstanceState);
        // The presenter looks the services up, so it starts once they exist.
        if (isServiceCreated()) {
            onService();
        }
    }

    @Override
    protected void onService() {
        super.onService();
        presenter.attachActivity(this);
        presenter.bindFooter(listView);
        presenter.bindHeader(entryView);
        presenter.bindScrollTracker(gridView);
        // The intent is handed over last, after all three are bound.
        presenter.onIntent(getIntent());
    }

    @Override
    protected boolean isTabPage() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveState(outState);
    }
}
