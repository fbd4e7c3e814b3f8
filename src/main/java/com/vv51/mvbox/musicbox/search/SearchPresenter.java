/*
 * Controls the music box search module. The presenter owns the handler, the search bar, the result
 * page, the cache services and the response callbacks. Its send methods start NetRequest or
 * BitmapFetcher calls, and their callbacks post results back through the handler. pendingUrl,
 * guarded by the activity lock, lets only the latest associated-search reply through.
 */
package com.vv51.mvbox.musicbox.search;

import android.os.Handler;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.net.download.BitmapFetcher;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.ui.action.ActionContext;

import java.util.List;

import net.m618070.k70e43.R;

/**
 * 音乐盒搜索模块的控制类
 */
public class SearchPresenter extends ActionContext {

    Logger logger = new Logger(getClass().getName());

    LocalDataService musicCache;

    SongDataService songCache;

    SearchBar historyView;

    SingerSearchPage assoView;

    // 等待中的关联搜索url字符串。
    volatile String pendingUrl;

    /**
     * These initializers run after super(_activity) returns and before initComponents, so activity
     * is usable here, but handler is not set until initComponents runs.
     */
    private Handler.Callback messageCallback = new SearchMessageHandler(this);

    // 访问关联搜索的回调
    AbstractResponseListener assoCallback = new AssoSearchCallback(this);

    // 搜索结果及图片请求的回调
    private ResponseListener bitmapCallback = new SearchResponseCallback(this);

    // 访问关联歌曲Url的回调
    AbstractResponseListener songCallback = new AssoSongCallback(this);

    // 网络状态
    final String networkFailureText = activity
            .getString(R.string.http_network_failure);

    final String networkTimeoutText = activity
            .getString(R.string.http_network_timeout);

    final String noneErrorText = activity.getString(R.string.http_none_error);

    final StatsReporter musicService = activity.getService(StatsReporter.class);

    public SearchPresenter(BaseFragmentActivity _activity) {
        super(_activity);
        initComponents();
    }

    /**
     * 发送http请求以获得搜索结果。
     * 
     * @param url
     */
    void sendSearch(String url) {
        logger.debug("searchInfoSend url is --> " + url);
        // Replies go to bitmapCallback, which posts message 6 or 9 back to the handler.
        new NetRequest(true, true, activity).get(url,
                bitmapCallback);
    }

    /**
     * 发起请求以获得关联搜索。
     * 
     * @param args
     */
    void requestAssoSearch(List<Object> args) {
        ConfigSource cfg = activity.getService(ConfigSource.class);
        // 获得关联搜索的url。
        String assoUrl = cfg.getAssoSearchUrl(args);
        logger.debug("getAssoSearchData url : " + assoUrl);

        NetRequest request = new NetRequest(true, true, activity);

        // 发送http请求。
        synchronized (activity) {
            pendingUrl = assoUrl;
            request.get(assoUrl, assoCallback);
        }
    }

    /**
     * 发送http请求。
     * 
     * @param url
     */
    void sendSearchHistoryRequest(String url) {
        // 发送http请求。
        new BitmapFetcher(true, activity).httpGet(url,
                bitmapCallback);
    }

    /**
     * 清除等待中的url
     */
    final void clearPendingUrl() {
        synchronized (activity) {
            // After this, no reply to an earlier associated-search request matches unless that
            // request's url was itself empty.
            pendingUrl = "";
        }
    }

    /**
     * 发送关联歌曲的http请求。
     * 
     * @param url
     */
    final void sendAssoSongRequest(String url) {
        logger.debug("sendAssoSongReq ---> " + url);
        // 访问url
        new NetRequest(true, true, activity).get(url,
                songCallback);
    }

    /**
     * Reports whether the search bar is in search mode, not whether any stored history exists.
     */
    public boolean hasHistory() {
        return historyView.isSearchMode();
    }


    private void initComponents() {
        // 初始化Handler。
        handler = new Handler(messageCallback);
        historyView = new SearchBar(this);
        assoView = new SingerSearchPage(this);
        // 初始化缓存相关的类
        musicCache = (LocalDataService) activity
                .getService(LocalDataService.class);
        songCache = (SongDataService) activity
                .getService(SongDataService.class);
    }
}
