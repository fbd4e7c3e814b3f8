/*
 * Screen for choosing users, opened through three static start methods. Each stores the caller's
 * listener in a static field and passes a mode and an optional preselected list as intent extras.
 * onCreate inflates the root view, and initMode builds one of two page sets: mode 1 has a main
 * view, three tab pages, a search presenter and a data presenter, while mode 2 has one presenter
 * plus the search and data presenters. All pages register with an ActionDispatcher, the data
 * presenter is attached as its handler, and onDestroy undoes both. Pages reach shared state
 * through the public getters.
 */
package com.vv51.mvbox.selectcontracts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.module.BeanDelegate;
import com.vv51.mvbox.module.SpaceUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class SelectContractsActivity extends BaseFragmentActivity
{
    /**
     * Read from the selectContractsMode extra in initMode, with a default of 1; refreshPage acts
     * only in mode 1.
     */
    public int mode;

    /**
     * Built in both modes from the mode value and filled with any preselected users before the
     * pages are created, so the pages see them from the start.
     */
    private ContractSelectionModel contractAdapter;

    private View rootView;

    private ActionDispatcher pageManager;

    private SelectContractsView mainPage;

    private AttentionPresenter secondPage;

    private View secondPageView;

    private FriendTabView firstPage;

    private View firstPageView;

    private SearchPresenter listPage;

    private SelectContractsDataPresenter stateCallback;

    private FansTabView thirdPage;

    private View thirdPageView;

    /**
     * Static, so it outlives the activity instance, and each start call replaces the previous
     * listener; getPendingCallback returns whichever was set last.
     */
    private static ContractsSelectedListener pendingCallback = null;

    private SelectContractsPresenter modeTwoPage;

    /**
     * Mode 1 with no preselected list; the listener is stored before the activity starts.
     */
    public static void start(Activity activity, ContractsSelectedListener listener)
    {
        Intent intent = new Intent(activity, SelectContractsActivity.class);
        pendingCallback = listener;
        intent.putExtra("selectContractsMode", 1);
        activity.startActivity(intent);
    }

    /**
     * Mode 1 with a preselected list; initModeOne reads the list back as an ArrayList, so callers
     * have to pass one.
     */
    public static void startWithSelected(Activity activity, ContractsSelectedListener listener, List<SpaceUser> selectedContracts)
    {
        pendingCallback = listener;
        Intent intent = new Intent(activity, SelectContractsActivity.class);
        intent.putExtra("selectedContractList", (Serializable)selectedContracts);
        intent.putExtra("selectContractsMode", 1);
        activity.startActivity(intent);
    }

    /**
     * Mode 2, where each preselected user is wrapped and flagged before it is added.
     */
    public static void startForEdit(Activity activity, ContractsSelectedListener listener, List<SpaceUser> selectedContracts)
    {
        pendingCallback = listener;
        Intent intent = new Intent(activity, SelectContractsActivity.class);
        intent.putExtra("selectedContractList", (Serializable)selectedContracts);
        intent.putExtra("selectContractsMode", 2);
        activity.startActivity(intent);
    }

    private void initModeOne()
    {
        contractAdapter = new ContractSelectionModel(mode);
        // Here users are added as plain SpaceUser objects, unlike in mode 2.
        if (getIntent().getSerializableExtra("selectedContractList") != null)
        {
           ArrayList<SpaceUser> selectedContracts = (ArrayList<SpaceUser>)this.getIntent().getSerializableExtra("selectedContractList");
           for (SpaceUser profile : selectedContracts)
            {
                contractAdapter.addSilently(profile);
            }
        }
        pageManager = new ActionDispatcher();
        mainPage = new SelectContractsView(rootView, this);
        // Each tab gets its own inflation of the same layout, so the three pages never share view
        // instances.
        firstPageView = View.inflate(this, R.layout.item_select_contracts, null);
        firstPage = new FriendTabView(firstPageView, this);
        secondPageView = View.inflate(this, R.layout.item_select_contracts, null);
        secondPage = new AttentionPresenter(secondPageView, this);
        thirdPageView = View.inflate(this, R.layout.item_select_contracts, null);
        thirdPage = new FansTabView(thirdPageView, this);
        pageManager.register(mainPage);
        pageManager.register(secondPage);
        pageManager.register(thirdPage);
        pageManager.register(firstPage);
        listPage = new SearchPresenter(rootView, this);
        pageManager.register(listPage);
        stateCallback = new SelectContractsDataPresenter(this);
        pageManager.attachHandler(stateCallback);
        pageManager.showAll();
    }

    private void initModeTwo()
    {
        contractAdapter = new ContractSelectionModel(mode);
        if (getIntent().getSerializableExtra("selectedContractList") != null)
        {
            ArrayList<SpaceUser> selectedContracts = (ArrayList<SpaceUser>)this.getIntent().getSerializableExtra("selectedContractList");
            for (SpaceUser profile : selectedContracts)
            {
                // Wrapping in BeanDelegate with flag 2 marks preselected users in mode 2; mode 1
                // adds them unwrapped.
                BeanDelegate delegate = new BeanDelegate(profile);
                delegate.setFlag(2);
                contractAdapter.addSilently(delegate);
            }
        }
        pageManager = new ActionDispatcher();
        modeTwoPage = new SelectContractsPresenter(rootView, this);
        pageManager.register(modeTwoPage);
        listPage = new SearchPresenter(rootView, this);
        pageManager.register(listPage);
        stateCallback = new SelectContractsDataPresenter(this);
        pageManager.attachHandler(stateCallback);
        pageManager.showAll();
    }

    private void initMode()
    {
        mode = getIntent().getIntExtra("selectContractsMode", 1);
        // Any value other than 1 or 2 builds nothing, leaving pageManager and every page unset.
        switch (mode)
        {
            case 1:
                initModeOne();
                break;
            case 2:
                initModeTwo();
                break;
        }
    }

    /**
     * Tab 0 calls loadMore on FriendTabView, 1 on AttentionPresenter and 2 on FansTabView; other
     * indexes, and mode 2, do nothing.
     */
    public void refreshPage(int tabIndex)
    {
        if (mode == 1)
        {
            switch (tabIndex)
            {
                case 0:
                    firstPage.loadMore();
                    break;
                case 1:
                    secondPage.loadMore();
                    break;
                case 2:
                    thirdPage.loadMore();
                    break;
            }
        }
    }

    public ContractSelectionModel getContractAdapter()
    {
        return contractAdapter;
    }

    public View getFirstPageView()
    {
        return firstPageView;
    }

    public View getSecondPageView()
    {
        return secondPageView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // rootView must exist before initMode, because both modes hand it to their presenters.
        rootView = View.inflate(this, R.layout.activity_select_contract, null);
        setContentView(rootView);
        initMode();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // initAll runs while every page is still registered, before each page is unregistered and
        // the handler is detached.
        pageManager.initAll();
        pageManager.unregister(listPage);
        pageManager.unregister(mainPage);
        pageManager.unregister(secondPage);
        pageManager.unregister(thirdPage);
        pageManager.unregister(firstPage);
        pageManager.unregister(modeTwoPage);
        pageManager.detachHandler(stateCallback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }

    public View getThirdPageView()
    {
        return thirdPageView;
    }

    public ContractsSelectedListener getPendingCallback()
    {
        return pendingCallback;
    }
}
