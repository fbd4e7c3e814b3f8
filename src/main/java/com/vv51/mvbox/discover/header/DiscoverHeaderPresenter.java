/*
 * Drives a discovery screen that has a header list of DiscoverInfo entries and a paged list of
 * ShowInfo entries. It fills them from a preference cache, from local storage and from network
 * responses, and pushes each change to the bound views through a Handler. At startup, onIntent
 * starts a background load of the cache and stored items and, at the same time, requests a time
 * value. Message 3 then calls tryRefresh, which fetches the feed only once a time and a cursor
 * both exist. The callback and task classes in this package share this presenter's package-private
 * fields and report back by sending message codes. attachActivity must run before onIntent,
 * because it creates the handler and looks up the services.
 */
package com.vv51.mvbox.discover.header;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.DiscoverTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.discover.DiscoverInfo;
import com.vv51.mvbox.discover.ui.ListLoadListener;
import com.vv51.mvbox.discover.ui.DiscoverDataHolder;
import com.vv51.mvbox.discover.ui.DiscoverListCallback;
import com.vv51.mvbox.discover.ui.DiscoverNetworkChecker;
import com.vv51.mvbox.discover.ui.DiscoverPageView;
import com.vv51.mvbox.discover.ui.ItemClickListener;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ShowInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.service.ServiceComponent;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class DiscoverHeaderPresenter implements DiscoverLifecycle {
    /**
     * These fields are package-private so the callback and task classes in this package can read
     * and write them directly.
     */
    BaseFragmentActivity activity;
    Handler handler;
    SharedPreferences cachePrefs;
    StatsReporter statistics;
    LocalDataService feedManager;
    NetworkChecker networkChecker;
    DiscoverDataHolder footerView;

    private final Runnable cacheLoadTask = new HeaderCacheLoader(this);
    private final Logger logger = new Logger(getClass().getName());
    private DiscoverPageView headerView;
    private DiscoverNetworkChecker scrollTracker;
    private SongDataService dataManager;
    private ConfigSource paramService;
    private SharedPreferences.Editor cacheEditor;

    /**
     * Guards tryRefresh so only one refresh runs at a time; it is set there and cleared by
     * resetState when message 7 arrives.
     */
    private boolean loading = false;
    /**
     * False while a footer gesture is in flight; feed responses set it back to true, and
     * HeaderMessageHandler uses it to choose between resetting the list and showing the empty
     * state.
     */
    boolean idle = true;
    /**
     * Sent as the first URL parameter of both the time request and the feed request.
     */
    private final int initialPageId = -2;
    /**
     * Index in allItems where the next page starts; it moves by pageSize and is reset to 0 by
     * resetPaging.
     */
    private int offset = 0;
    private int pageSize = 30;
    /**
     * Stays null until updateDisplayedItems first runs, and tryRefresh does nothing until then; it
     * becomes "" when there are no items.
     */
    private String cursor = null;
    /**
     * Written by TimeRequestCallback and stamped on every entry that parseDiscoverList builds.
     */
    String newTime = null;

    /**
     * Null until onDataLoaded runs, so loadMore and updateDisplayedItems depend on that call
     * having happened first.
     */
    private List<ShowInfo> allItems = null;
    /**
     * Collects every page shown so far; only onDataLoaded clears it.
     */
    private final List<ShowInfo> displayedItems = new ArrayList<>(30);
    private final List<DiscoverInfo> headerItems = new ArrayList<>();

    private final Handler.Callback handlerCallback = new HeaderMessageHandler(this);

    private final DiscoverListCallback<ShowInfo> itemListener = new HeaderItemListener(this);
    private final ItemClickListener itemClickListener = new HeaderItemClickHandler(this);
    private final ListLoadListener<ShowInfo> listLoadListener = new HeaderListLoadListener(this);

    private final AbstractResponseListener timeCallback = new TimeRequestCallback(this);
    private final Runnable loadMoreTask = new LoadMoreTask(this);
    private final AbstractResponseListener loadMoreCallback = new LoadMoreCallback(this);
    private final AbstractResponseListener refreshCallback = new RefreshCallback(this);

    private ServiceComponent getComponent(Class<? extends ServiceComponent> componentClass) {
        return activity.getService(componentClass);
    }

    /**
     * Runs for message 7, which each feed response sends whether it succeeded or failed.
     */
    final void resetState() {
        updateVisibleItems();
        loading = false;
    }

    /**
     * If the array is missing or empty, the current header and the cache are left as they are;
     * otherwise the raw array is saved before the items are replaced.
     */
    void setHeaderFromJson(JSONObject json) {
        JSONArray array = json.getJSONArray("spaceDiscover");
        if (array == null || array.size() == 0) {
            logger.debug("setHeaderFromJson json array is null");
            return;
        }

        saveHeaderCache(array.toJSONString());
        headerItems.clear();
        for (int i = 0; i < array.size(); i++) {
            JSONObject listObj = array.getJSONObject(i);
            DiscoverInfo discoverInfo = new DiscoverInfo();
            discoverInfo.loadFromJson(listObj);
            headerItems.add(discoverInfo);
        }
    }

    /**
     * When offline it only shows a toast, and no stats are logged.
     */
    void openItem(ShowInfo entry) {
        if (!networkChecker.isConnected()) {
            showToast(activity.getString(R.string.http_network_failure));
            return;
        }

        statistics.log(DiscoverTag.getValue(), 2);
        PlayerLauncher.launchDiscoverPlayer(activity, entry.toOnlineSong());
    }

    void showToast(String message) {
        ToastUtils.showToast(activity, message, Toast.LENGTH_SHORT);
    }

    private void refreshAdapter(List<ShowInfo> list) {
        dataManager.addLocalSongs(list);
    }

    List<ShowInfo> parseDiscoverList(JSONObject json) {
        // newTime is read once, so every entry in one response gets the same value even if a time
        // response arrives during the loop.
        String lastTime = newTime;
        List<ShowInfo> entries = new ArrayList<>(30);
        JSONArray array = json.getJSONArray("discovers");
        // Returns an empty list, never null, so appendList and onDataLoaded can always use the
        // result.
        if (array == null || array.size() == 0) {
            logger.debug("parseJsonToList json array is null");
            return entries;
        }

        for (int i = 0; i < array.size(); i++) {
            ShowInfo entry = new ShowInfo();
            JSONObject item = array.getJSONObject(i);
            entry.fillFromJson(item);
            entry.setLastUpdated(lastTime);
            // Category 200 is the same type that getItemsByType and getCount query.
            entry.setCategory(200);
            entries.add(entry);
        }
        return entries;
    }

    private void preloadData() {
        try {
            // Any exception is printed and swallowed, so loading goes on.
            dataManager.getCount(200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike setHeaderFromJson, this neither clears headerItems first nor rewrites the cache.
     */
    void loadHeaderFromCache(String cache) {
        JSONArray array = ResultHelper.getInstance(activity).parseJsonArray(cache);
        if (array == null || array.size() == 0) {
            logger.debug("setHeaderFromString json array is null");
            return;
        }

        for (int i = 0; i < array.size(); i++) {
            JSONObject listObj = array.getJSONObject(i);
            DiscoverInfo discoverInfo = new DiscoverInfo();
            discoverInfo.loadFromJson(listObj);
            headerItems.add(discoverInfo);
        }
    }

    /**
     * Replaces the source list and shows a fresh first page at the current offset; tryRefresh sets
     * that offset to 0 before it fetches.
     */
    void onDataLoaded(List<ShowInfo> result) {
        allItems = result;
        preloadData();
        displayedItems.clear();
        updateDisplayedItems();
    }

    /**
     * Adds the page at offset to displayedItems and sends message 0 saying whether more remain.
     * With 45 items and offset 30, 45 < 60, so items 30..44 are added and load-more is turned off.
     * With 70 items and offset 30, the page 30..59 is added and load-more stays on.
     */
    final void updateDisplayedItems() {
        List<ShowInfo> content;
        int total = allItems.size();
        if (total > 0) {
            boolean hasMore;
            if (total < offset + 30) {
                hasMore = false;
                if (total > offset) {
                    content = allItems.subList(offset, total);
                } else {
                    content = new ArrayList<>();
                }
                handler.sendMessage(handler.obtainMessage(0, hasMore));
            } else {
                content = allItems.subList(offset, offset + pageSize);
                handler.sendMessage(handler.obtainMessage(0, true));
            }
            displayedItems.addAll(content);
            refreshAdapter(content);
            // The cursor comes from the first displayed entry, so appended pages leave it
            // unchanged until onDataLoaded clears the list.
            cursor = displayedItems.get(0).getLastUpdated();
        } else {
            cursor = "";
            handler.sendMessage(handler.obtainMessage(0, false));
        }
    }

    private void saveHeaderCache(String json) {
        cacheEditor.putString("discover_header", json);
        // commit writes synchronously, so the cache is saved before the header items are rebuilt.
        cacheEditor.commit();
    }

    /**
     * The new items go into memory and local storage, and the page at the current offset is then
     * shown; LoadMoreCallback advances the offset only after this.
     */
    void appendList(List<ShowInfo> items) {
        allItems.addAll(items);
        dataManager.addLocalSongs(items);
        updateDisplayedItems();
    }

    final void initHeaderView() {
        logger.info("initHeaderViewData");
        headerView.setItems(headerItems);
    }

    /**
     * If the scroll tracker takes every item, the footer keeps its old contents.
     */
    final void updateVisibleItems() {
        // items the scroll tracker does not take are shown in the footer list
        int index = scrollTracker.updateItems(displayedItems);
        if (index < displayedItems.size()) {
            footerView.setItems(displayedItems.subList(index, displayedItems.size()));
        }
    }

    final void refreshHeaderAndItems() {
        initHeaderView();
        updateVisibleItems();
    }

    /**
     * The response goes to TimeRequestCallback, which stores newTime and sends message 3.
     */
    final void requestTime() {
        List<Object> params = new ArrayList<>();
        params.add(initialPageId);
        new NetRequest(true, true, activity).get(paramService.getNewTimeUrl(params), timeCallback);
    }

    /**
     * The parameter order is page id, offset, 99 and cursor, as the URL builder receives them.
     */
    private String buildFeedParams() {
        List<Object> params = new ArrayList<>();
        params.add(initialPageId);
        params.add(offset);
        params.add(99);
        params.add(cursor);
        return paramService.getDiscoverListUrl(params);
    }

    /**
     * While local items remain past offset, the next page is taken from memory on a worker thread;
     * otherwise it is fetched over the network at the current offset.
     */
    final void loadMore() {
        if (allItems.size() > offset) {
            new Thread(loadMoreTask).start();
        } else {
            new NetRequest(true, true, activity).get(buildFeedParams(), loadMoreCallback);
        }
    }

    private void refreshFeed() {
        new NetRequest(true, true, activity).get(buildFeedParams(), refreshCallback);
    }

    final void advanceOffset() {
        offset += pageSize;
    }

    private void resetPaging() {
        offset = 0;
        pageSize = 30;
    }

    /**
     * This proceeds only after both the time response (newTime) and the first page (cursor) exist.
     * The cache load and the time request each send message 3, so whichever finishes second starts
     * the refresh.
     */
    final void tryRefresh() {
        if (loading || newTime == null || cursor == null) {
            return;
        }
        loading = true;
        resetPaging();
        refreshFeed();
    }

    /**
     * Passes null to clear the footer list.
     */
    final void clearLoadingState() {
        footerView.setItems(null);
    }

    // DiscoverLifecycle

    @Override
    public void onIntent(Intent intent) {
        // The cache load and the time request run at the same time, and either may finish last.
        new Thread(cacheLoadTask).start();
        requestTime();
    }

    @Override
    public void onRestore(Bundle state) {

    }

    @Override
    public void attachActivity(BaseFragmentActivity activity) {
        // Must run before everything else, since the handler, the services and the cache editor
        // are all created here.
        this.activity = activity;
        feedManager = (LocalDataService) getComponent(LocalDataService.class);
        dataManager = (SongDataService) getComponent(SongDataService.class);
        networkChecker = (NetworkChecker) getComponent(NetworkChecker.class);
        statistics = (StatsReporter) getComponent(StatsReporter.class);
        paramService = (ConfigSource) getComponent(ConfigSource.class);
        // The Handler is bound to the Looper of the calling thread, so messages sent from worker
        // threads are handled there.
        handler = new Handler(handlerCallback);
        // Mode 0 is Context.MODE_PRIVATE.
        cachePrefs = activity.getSharedPreferences("discover_header", 0);
        cacheEditor = cachePrefs.edit();
    }

    @Override
    public void bindFooter(DiscoverDataHolder footerView) {
        this.footerView = footerView;
        // Footer refresh, load-more and tap events are routed to HeaderListLoadListener.
        this.footerView.setCallback(listLoadListener);
    }

    @Override
    public void bindHeader(DiscoverPageView headerView) {
        this.headerView = headerView;
        this.headerView.setClickCallback(itemClickListener);
    }

    @Override
    public void bindScrollTracker(DiscoverNetworkChecker scrollTracker) {
        this.scrollTracker = scrollTracker;
        // Taps on the scroll tracker's items go to openItem through HeaderItemListener.
        this.scrollTracker.setClickCallback(itemListener);
    }

    @Override
    public void onSaveState(Bundle outState) {

    }
}
