/*
 * Turns request codes into network calls for the resinger screen and holds the state those calls
 * share. onInit reads the song passed in the intent's "msg" bundle, keeps its song id as userId,
 * and sets up a pager for paged queries. RankMessageCallback, attached to the handler built in the
 * constructor, calls the request methods. Each request builds a parameter list, has ServerConfig
 * turn it into a URL, and issues a GET whose response handler posts results back through the same
 * handler. msg.obj selects first-load or load-more behaviour, and msg.arg2 carries the start
 * position.
 */
package com.vv51.mvbox.resing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.society.paging.AbstractPager;
import com.vv51.mvbox.society.paging.StepPager;

import java.util.ArrayList;
import java.util.List;

public class ChorusRankPresenter extends ActionHandler {

    Logger logger = new Logger(this.getClass().getName());
    BaseFragmentActivity activity = null;
    private ServerConfig musicService;
    private AbstractPager popularityPager;
    SongBase currentSong;
    private String userId;
    /**
     * Set once song info arrives as 5031 or 5034; after that, 5030 no longer re-requests it.
     */
    boolean loaded = false;
    @Override
    public void onInit() {
        prepareParams();
    }

    @Override
    public void onShow() {

    }

    public ChorusRankPresenter(BaseFragmentActivity contentActivity) {
        // messageCallback is a field initializer, so it already exists when the Handler is built
        // here.
        handler = new Handler(messageCallback);
        activity = contentActivity;
    }

    /**
     * Reads the "spaceav" array; a missing or empty array gives an empty list, and each element
     * becomes one SongInfo in server order.
     */
    List<SongInfo> parseSongs(String msg) {
        List<SongInfo> dataset = new ArrayList<SongInfo>();
        JSONObject jObject = JSONObject.parseObject(msg);
        JSONArray jsongs = jObject.getJSONArray("spaceav");
        if (jsongs != null && jsongs.size() > 0) {
            for (int i = 0; i < jsongs.size(); i++) {
                SongInfo songinfo = new SongInfo();
                songinfo.parseSong(jsongs.getJSONObject(i));
                dataset.add(songinfo);
            }
        }
        return dataset;
    }

    /**
     * 创建参数
     *
     */
    private void prepareParams() {
        // onInit calls this, and every request method depends on the musicService, currentSong and
        // userId fields it sets.
        logger.info("prepareParams");
        musicService = (ServerConfig) activity
                .getService(ConfigSource.class);
        // The song comes from the "msg" bundle of the launching intent, and its online song id
        // becomes userId for the rank requests.
        Bundle bundle = activity.getIntent().getBundleExtra("msg");
        currentSong = SongBase.fromBundle(bundle);
        userId = currentSong.getOnlineSong().getKscSongId();
        initPopupParams();
    }

    /**
     * 请求点对点作品数据
     *
     * @param msg
     */
    final void requestTodayPage(Message msg) {
        // true means a first load, which asks for 5 items; false means a load-more, which asks for
        // 20.
        boolean config = (Boolean) msg.obj;
        int pageSize = config ? 5 : 20;
        List<Object> parames = new ArrayList<Object>();
        // The parameter order is song id, 0, start position, page size, then 1; requestHistoryPage
        // sends 0 in the last slot and a fixed size of 20.
        parames.add(currentSong.getOnlineSong().getKscSongId());
        parames.add(0);
        parames.add(msg.arg2);
        parames.add(pageSize);
        parames.add(1);
        String blockUrl = musicService.buildParams(parames);
        NetRequest musicNet = new NetRequest(true, true, activity);
        // The page size and flag go to the response handler so it can report how many items were
        // requested and whether this was a refresh.
        musicNet.get(blockUrl,
                new TodayResponseHandler(this, pageSize, config));
    }

    /**
     * 初始化人气分页参数
     */
    private void initPopupParams() {
        logger.info("initPopResingerParams");
        // The pager starts at index 0 with 20 items per page, and loadPageData moves its start
        // index before each query.
        popularityPager = new StepPager(0, musicService);
        popularityPager.setPrefix(userId);
        popularityPager.setOffset(2);
        popularityPager.setPageSize(20);
        popularityPager.setStartIndex(0);
    }

    /**
     * 请求分页数据
     *
     * @param msg
     */
    final void requestHistoryPage(Message msg) {
        // The flag is only passed on to the response handler; the page size here is always 20.
        boolean config = (boolean) msg.obj;
        List<Object> parames = new ArrayList<Object>();
        parames.add(currentSong.getOnlineSong().getKscSongId());
        parames.add(0);
        parames.add(msg.arg2);
        parames.add(20);
        parames.add(0);
        String url = musicService.buildParams(parames);
        NetRequest musicNet = new NetRequest(true, true, activity);
        musicNet.get(url, new HistoryResponseHandler(this, config));
    }

    /**
     * Requests the current song's info by userId; on success, SongInfoResponseHandler posts 5034
     * and 5031.
     */
    final void requestUserRankList() {
        List<Object> parames = new ArrayList<Object>();
        parames.add(userId);
        String blockUrl = musicService.buildListParams(parames);
        NetRequest musicNet = new NetRequest(true, true, activity);
        musicNet.get(blockUrl, new SongInfoResponseHandler(this));
    }

    final void requestTodayRank(Message msg) {
        logger.info("reqChorusPopularityTodayData");
        boolean config = (Boolean) msg.obj;
        // Same 5-or-20 rule as requestTodayPage, but keyed by userId with 1 in the second slot.
        int pageSize = config ? 5 : 20;
        int pageIndex = msg.arg2;
        List<Object> parames = new ArrayList<Object>();
        parames.add(userId);
        parames.add(1);
        parames.add(pageIndex);
        parames.add(pageSize);
        parames.add(1);
        String blockUrl = musicService.buildParams(parames);
        NetRequest musicNet = new NetRequest(true, true, activity);
        musicNet.get(blockUrl,
                new ChorusRankHandler(this, pageSize, config));
    }

    final void requestPopularSummary() {
        List<Object> pamars = new ArrayList<Object>();
        pamars.add(userId);
        // This summary request uses buildSecureParams rather than buildParams.
        String blockUrl = musicService.buildSecureParams(pamars);
        NetRequest musicNet = new NetRequest(true, true, activity);
        musicNet.get(blockUrl, new ResingTypeCountHandler(this));
    }

    final void requestHistoryRank(Message resultMsg) {
        logger.info("reqChorusPopularityHistoryData");
        // History rank pages are always 20 long; the flag only tells the handler whether this was
        // a first load.
        boolean config = (Boolean) resultMsg.obj;
        int pageIndex = resultMsg.arg2;

        List<Object> parames = new ArrayList<Object>();
        parames.add(userId);
        parames.add(1);
        parames.add(pageIndex);
        parames.add(20);
        parames.add(0);

        String blockUrl = musicService.buildParams(parames);
        NetRequest musicNet = new NetRequest(true, true, activity);
        musicNet.get(blockUrl, new PopularRankHandler(this, config));
    }

    protected void loadPageData(Message resultMsg) {
        logger.info("initSemiWaitPageData");
        boolean loadmore = (Boolean) (resultMsg.obj);
        // arg2 becomes the pager's start index, so the query reflects the requested position.
        popularityPager.setStartIndex(resultMsg.arg2);
        NetRequest musicNet = new NetRequest(true, true, activity);
        musicNet.get(popularityPager.getQuery(), new LatestUploadHandler(this,
                loadmore));
    }


    private Handler.Callback messageCallback = new RankMessageCallback(this);
}
