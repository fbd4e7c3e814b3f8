package com.vv51.mvbox.selectcontracts;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.society.paging.AbstractPager;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * Drives the contact-picking screen: the friend list, the attention and fans pages, and contact
 * search. Replies from the database and network come back as messages on handler and are passed on
 * to dispatcher.
 */
public class SelectContractsDataPresenter extends ActionHandler {

    Logger logger = new Logger(SelectContractsDataPresenter.class.getName());

    /** 当前activity */
    BaseFragmentActivity activity = null;

    @Override
    public void onInit() {
        // Falls back to mode 1 when the intent has no extra. In mode 1, attention results go to
        // tv_select_attention instead of the shared content view.
        selectMode = activity.getIntent().getIntExtra("selectContractsMode", 1);
        loginManager = activity.getService(LoginService.class);
        friendDao = activity.getService(LocalDataService.class);
        friendCache = activity.getService(SongDataService.class);
        currentUser = loginManager.getAccountModule();
        socialService = activity.getService(ConfigSource.class);
        // userId stays null when there is no account module, and every query built below then
        // carries a null user.
        if (currentUser != null) {
            userId = currentUser.getVvNum();
        }
        // The attention pager gets its page size and prefix again before each request in
        // getAttentionData. The fans pager gets them only once, here.
        attentionPager = new AttentionRequest(this, socialService);

        fansPager = new FansRequest(this, socialService);
        fansPager.setPrefix(userId);
        fansPager.setPageSize(30);
    }

    @Override
    public void onShow() {
    }

    AbstractPager attentionPager = null;
    AbstractPager fansPager = null;
    private SongDataService friendCache;
    private LoginService loginManager;
    private UserInfoManager currentUser;
    private LocalDataService friendDao;
    private ConfigSource socialService;
    String userId;
    String dbUpdateTime;
    String netUpdateTime;

    int selectMode;

    String pendingSearchKey = "";

    public SelectContractsDataPresenter(BaseFragmentActivity activity) {
        this.activity = activity;
        // Field initializers run before the constructor body, so handlerCallback is already set
        // when the Handler is built.
        handler = new Handler(handlerCallback);
    }
    /**
     * 消息处理器。
     */
    private Handler.Callback handlerCallback = new MessageHandler(this);

    private AbstractResponseListener netCallback = new SearchResultCallback(this);

    /**
     * 保存网络返回的好友列表并通知界面显示
     */
    void handleFriendData(Message message) {
        logger.info("handleFriendNetData");
        // obj must be an ArrayList of SpaceUser; any other type throws ClassCastException.
        List<SpaceUser> friendList = (ArrayList<SpaceUser>) message.obj;

        // Clearing before saving leaves the store holding only the list just received.
        friendCache.removeCacheByUser(userId);
        friendCache.addUserInfos(friendList);

        // Shows the list in the friend view (arg1 names the target view), then sends command 20 to
        // that view.
        Message msg = handler.obtainMessage(2);
        msg.arg1 = R.id.tv_select_friend;
        msg.obj = friendList;
        dispatcher.dispatchMessage(msg);
        dispatcher.dispatchCommand(R.id.tv_select_friend, 20);
    }

    /**
     * @Description : 查找联系人
     */
    void searchLinkMan(String name) {
        logger.info("searchLinkMan");
        List<Object> parameters = new ArrayList<Object>();
        parameters.add(userId);
        parameters.add(name);
        parameters.add(4);
        parameters.add(0);
        parameters.add(10);
        String url = socialService.getSearchContactsUrl(parameters);

        NetRequest nr = new NetRequest(true, true, activity);

        // Stores the url under the activity lock. SearchResultCallback drops any reply whose url
        // is not the latest one stored, so only the newest search reaches the screen.
        synchronized (activity) {
            pendingSearchKey = url;
            nr.get(url, netCallback);
        }
    }

    /**
     * @Description : 获取关注列表数据
     */
    void getAttentionData(boolean isRefresh) {
        logger.info("getAttentionData");
        // Set again before each request so that the query picks up the current userId.
        attentionPager.setPageSize(30);
        attentionPager.setPrefix(userId);
        NetRequest nr = new NetRequest(true, true, activity);
        logger.info("getAttentionData url:" + attentionPager.buildQuery());
        nr.get(attentionPager.getQuery(), new AttentionResponseHandler(this, isRefresh));
    }

    /**
     * @Description : 获取粉丝列表数据
     */
    void getFansData(boolean isRefresh) {
        logger.info("getFansData");
        NetRequest nr = new NetRequest(true, true, activity);
        nr.get(fansPager.getQuery(), new MessageResponseHandler(this, isRefresh));
    }

    /**
     * @Description : 从数据库中获取好友列表数据
     */
    final void initFriendData() {
        logger.info("initFriendData");
        // Does nothing while logged out.
        if (loginManager.isLoggedIn()) {
            List<SpaceUser> list = friendDao.getRelationsByName(userId);
            // With a cached list, the first entry's title becomes the local update time, a server
            // check starts, and the cache is shown at once. A null or empty cache sends message 3,
            // which loads from the network.
            if (list != null && list.size() > 0) {
                dbUpdateTime = list.get(0).getTitle();
                compareFriendDataUpdateTime();

                Message msg = handler.obtainMessage(2);
                msg.arg1 = R.id.tv_select_friend;
                msg.obj = list;
                dispatcher.dispatchMessage(msg);
            } else {
                handler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * @Description : 处理关注列表数据
     */
    final void handleAttentionData(Message message) {
        logger.info("handleAttentionData");
        Message msg = handler.obtainMessage(10);
        msg.obj = message.obj;
        int contentId = R.id.rl_select_contracts_content;
        if (selectMode == 1) {
            contentId = R.id.tv_select_attention;
        }
        msg.arg1 = contentId;
        // arg2 is passed on unchanged from the reply message.
        msg.arg2 = message.arg2;
        dispatcher.dispatchMessage(msg);
        // 最后一页
        if (!attentionPager.hasMorePages()) {
            dispatcher.dispatchCommand(contentId, 9);
        }
    }

    /**
     * @Description : 比较更新时间，如果不同则更新好友列表
     */
    private void compareFriendDataUpdateTime() {
        logger.info("compareFriendDataUpdateTime");
        List<Object> parameters = new ArrayList<Object>();
        parameters.add(userId);
        // UpdateTimeCallback compares the server time with dbUpdateTime and sends message 3 when
        // they differ.
        String url = socialService.getFriendUpdateTimeUrl(parameters);
        NetRequest nr = new NetRequest(true, true, activity);
        nr.get(url, new UpdateTimeCallback(this));
    }

    /**
     * @Description : 处理粉丝列表数据
     */
    final void handleFansData(Message message) {
        logger.info("handleFansData");
        Message msg = handler.obtainMessage(15);
        msg.obj = message.obj;
        int contentId = R.id.tv_select_fans;
        msg.arg1 = contentId;
        msg.arg2 = message.arg2;
        dispatcher.dispatchMessage(msg);
        // 最后一页
        if (!fansPager.hasMorePages()) {
            dispatcher.dispatchCommand(contentId, 9);
        }
    }

    /**
     * @Description : 从网络获取好友列表数据
     */
    final void initFriendDataFromNet() {
        logger.info("initFriendDataFromNet");
        NetRequest nr = new NetRequest(true, true, activity);

        // The whole friend list comes from one request, and no paging state is kept for it.
        List<Object> parameters = new ArrayList<Object>();
        parameters.add(userId);
        parameters.add(0);
        parameters.add(1000000);
        String url = socialService.getFriendListUrl(parameters);
        nr.get(url, new FriendListResponseHandler(this));
    }


}
