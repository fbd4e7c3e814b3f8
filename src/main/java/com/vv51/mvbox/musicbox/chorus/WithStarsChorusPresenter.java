/*
 * Fetches pages of chorus works for the song in the launching intent and passes the results to the
 * page through the dispatcher. onInit reads the song id. Handler messages 0 and 2, run by
 * PresenterMessageCallback, either build the pager and load, or advance it and load. Each reply
 * goes to WithStarChorusResponseHandler, which calls back into parseChorusList, refreshChorusNum
 * and checkMoreData here.
 */
package com.vv51.mvbox.musicbox.chorus;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.society.paging.AbstractPager;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class WithStarsChorusPresenter extends ActionHandler {
    /**
     * Field initializers run before the constructor body, so the callback exists when the handler
     * is built around it.
     */
    Handler.Callback callback = new PresenterMessageCallback(this);
    BaseFragmentActivity activity;
    AbstractPager chorusRequest;
    Logger log = new Logger(getClass().getName());
    String songId;

    public WithStarsChorusPresenter(BaseFragmentActivity fa) {
        this.activity = fa;
        handler = new Handler(callback);
    }

    @Override
    public void onInit() {
        initSongParams();
    }

    /**
     * Returns an empty list, never null, when spaceav is missing or empty.
     */
    List<WorkInfo> parseChorusList(String response) {
        List<WorkInfo> ws = new ArrayList<WorkInfo>();
        JSONObject object = JSONObject.parseObject(response);
        JSONArray array = object.getJSONArray("spaceav");
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                ws.add(new WorkInfo(array.getJSONObject(i)));
            }
        }
        return ws;
    }

    /**
     * A page shorter than the page size marks the end. With a page size of 20, 7 items set obj to
     * true and 20 items set it to false, so a last page of exactly 20 still reads as more.
     */
    void checkMoreData(int size) {
        log.info("noMoreData size " + size);
        Message msg = handler.obtainMessage();
        msg.arg1 = R.layout.activity_with_stars_chorus;
        msg.obj = false;
        msg.what = 3;
        if (size < chorusRequest.getPageSize()) {
            msg.obj = true;
        }
        dispatcher.dispatchMessage(msg);
    }

    final void loadChorusData() {
        log.info("initWithStarChorusData");
        NetRequest request = new NetRequest(true, true, activity);
        request.get(chorusRequest.getQuery(), new WithStarChorusResponseHandler(this));
    }

    void refreshChorusNum(int num) {
        log.info("refreshChorusNum total : " + num);
        Message msg = handler.obtainMessage(5);
        msg.arg1 = R.layout.activity_with_stars_chorus;
        msg.obj = num;
        dispatcher.dispatchMessage(msg);
    }

    @Override
    public void onShow() {
    }

    /**
     * Requires the intent to carry a song bundle.
     */
    private void initSongParams() {
        log.info("initParamss");
        Intent extra = activity.getIntent();
        SongBase song = SongBase.fromBundle(extra.getBundleExtra("song"));
        songId = song.getOnlineSong().getKscSongId();
    }

    /**
     * Builds a new pager each time message 0 runs, so paging restarts with pages of 20.
     */
    final void initChorusParams() {
        log.info("initWithStarChorusParams");
        ConfigSource source = activity.getService(ConfigSource.class);
        chorusRequest = new WithStarChorusRequest(this, source);
        chorusRequest.setPageSize(20);
    }
}
