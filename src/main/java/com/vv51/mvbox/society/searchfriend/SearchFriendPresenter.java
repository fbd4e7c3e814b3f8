/*
 * Drives the friend search screen. onShow binds the views and listeners, reads the query from the
 * launching Intent's extras into searchParams, sets up the result adapter and issues the first
 * request at once with the loading overlay shown. requestFriendList builds the search URL from
 * searchParams and posts it as message 1003. onMessage handles 1004 by parsing the JSON string in
 * msg.obj and appending the users it finds to the shown list. An empty overall result schedules
 * userNotFoundWhat on the local handler, which SearchFriendHandlerCallback turns into the empty
 * view. FooterRefreshListener advances the page in searchParams before each further request.
 */
package com.vv51.mvbox.society.searchfriend;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.LinkmanPersonAdapter;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.society.paging.SocietyArgs;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.util.CheckViewHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class SearchFriendPresenter extends BaseViewAction {
    
    // Logger
    Logger logger = new Logger(this.getClass().getName());
    
    /**
     * Created with the presenter and filled by bindViews in onShow; the listeners reach the
     * screen's widgets through its getters.
     */
    final SearchFriendViews viewHolder = new SearchFriendViews();
    
    SongDataService userService;
    
    /**
     * Set in onShow; PersonItemClickListener logs through it, so list clicks rely on onShow having
     * run.
     */
    StatsReporter pageService;
    
    /**
     * 当前页的参数
     */
    SocietyArgs searchParams;
    
    /**
     * 当前搜索的用户名
     */
    String keyword;
    
    /**
     * 显示的结果集
     */
    List<SpaceUser> users;
    
    // 用户不存在
    int userNotFoundWhat = 0;
    
    boolean refreshable = true;
    
    private LinkmanPersonAdapter adapter;
    
    boolean firstLoad = true;

    public SearchFriendPresenter(BaseFragmentActivity activity) {
        super(activity);
    }
    
    /**
     * Returns an empty list rather than null for a missing or empty spaceUser array or any parse
     * error, and keeps the users parsed before a failing element; e.g. three entries with a bad
     * third yield two users.
     */
    private List<SpaceUser> parseUsers(String msg) {
        List<SpaceUser> users = new ArrayList<SpaceUser>();
        try {
            JSONObject object = JSON.parseObject(msg);
            JSONArray array = object.getJSONArray("spaceUser");
            if (array == null || array.isEmpty()) {
                return users;
            }
            for (int i=0; i<array.size(); i++) {
                JSONObject json = array.getJSONObject(i);
                SpaceUser person = new SpaceUser(json);
                users.add(person);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return users;
    }
    
    /**
     * 拉取好友数据
     */
    final void requestFriendList() {
        // The argument list is positional, so its order must match what getSearchFriendUrl
        // expects.
        List<Object> args = new ArrayList<Object>();
        args.add(searchParams.getUserId()); // uid
        args.add(searchParams.getKeyword()); // 搜索关键字
        args.add(searchParams.getRelation());
        args.add(searchParams.getPage());
        args.add(searchParams.getPageSize()); // 每页数量
        ConfigSource api = activity.getService(ConfigSource.class);
        String url = api.getSearchFriendUrl(args);
        logger.info("url:" + url);
        // Posts the URL as message 1003; this method does not fetch it itself.
        postMessage(1003, url);
    }

    private void bindListeners() {
        userService = activity.getService(SongDataService.class);
        // 点击列表事件
        final PersonItemClickListener itemClickListener = new PersonItemClickListener(this);

        // The footer listener reads searchParams and users, so both must be set before the first
        // footer pull; onShow runs readArguments before this method and creates users right after
        // it.
        viewHolder.getRefreshView().setOnFooterRefreshListener(new FooterRefreshListener(this));
        viewHolder.getListView().setOnItemClickListener(itemClickListener);
        viewHolder.getClearButton().setClickable(true);
        viewHolder.getClearButton().setOnClickListener(new SearchFriendClearClickListener(this));
        viewHolder.getSearchButton().setOnClickListener(new SearchControlClickListener(this));
        viewHolder.getSearchEdit().setOnFocusChangeListener(new SearchFocusChangeListener(this));
        viewHolder.getSearchEdit().addTextChangedListener(new SearchTextWatcher(this));
        viewHolder.getSearchEdit().setOnClickListener(new IgnoredClickListener(this));
        viewHolder.getAlbumButton().setOnClickListener(new CreateAlbumClickListener(this));
    }
    
    /**
     * 从Intent里读取用户的查询请求参数
     */
    private void readArguments() {
        Bundle bundle = activity.getIntent().getExtras();
        // Everything the first request uses, including the keyword and the page, comes from these
        // extras.
        searchParams = SocietyArgs.fromBundle(bundle);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_friend;
    }

    @Override
    public void onShow() {
        logger.info("onCreateView");

        // Views are bound first because bindListeners and the adapter setup below call their
        // getters.
        viewHolder.bindViews(activity);

        postMessage(3, activity.getString(R.string.search_friend));
        readArguments();
        bindListeners();
        pageService = activity.getService(StatsReporter.class);

        // 初始化适配器
        users = new ArrayList<SpaceUser>();
        // The adapter wraps the same users list that onMessage appends to, so calling
        // notifyDataSetChanged there is enough to show the new rows.
        adapter = new LinkmanPersonAdapter(activity, users, true, false);
        viewHolder.getListView().setAdapter(adapter);
        
        // Footer loading is on and header pull is off, so the list can only load further pages,
        // not reload.
        viewHolder.getRefreshView().setCanNotFootRefresh(false);
        viewHolder.getRefreshView().setCanNotHeaderRefresh(true);

        // 开始搜索
        requestFriendList();
        viewHolder.getSearchEdit().setText(searchParams.getKeyword());
        // Command 101 (100 + 1) shows the loading overlay over the content layout; command 100
        // hides it.
        onCommand(100 + 1);
    }

    @Override
    public void onCommand(int command) {
        switch (command) {
            // 隐藏进度对话框
            case 100: activity.showLoading(false, viewHolder.getContentLayout()); break;
            // 显示进度对话框
            case 100 + 1: activity.showLoading(true, viewHolder.getContentLayout()); break;
            case 1006: viewHolder.getRefreshView().onRefreshComplete(); break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        logger.info("refresh");
        switch (msg.what) {
            case 1006:
                // Message 1006 only removes the overlay and leaves the results untouched.
                dispatcher.dispatchCommand(R.layout.loading_progressbar, 100);
                break;
            case 1004:
                // 去掉遮罩层
                dispatcher.dispatchCommand(R.layout.loading_progressbar, 100);
                viewHolder.getRefreshView().onRefreshComplete();
                List<SpaceUser> users = parseUsers((String) msg.obj);
                // A page shorter than the page size is taken as the last one, so footer loading is
                // disabled; e.g. pageSize 20 with 7 users disables it, and 20 users keeps it on.
                if (users.size() < searchParams.getPageSize()) {
                    viewHolder.getRefreshView().setCanNotFootRefresh(true);
                } else {
                    viewHolder.getRefreshView().setCanNotFootRefresh(false);
                }
                // Appends, so each page loaded from the footer extends the earlier results.
                this.users.addAll(users);
                adapter.notifyDataSetChanged();
                // The not-found path runs only when no user has been found on any page so far.
                if (this.users.size() == 0) {
                    // Prefers the text currently typed and falls back to the searched keyword for
                    // the empty-view message.
                    if (viewHolder.getSearchEdit().getText().toString().length() > 0) {
                        keyword = new String(viewHolder.getSearchEdit().getText().toString());
                    }
                    else {
                        keyword = new String(searchParams.getKeyword());
                    }
                    viewHolder.getSearchButton().setText(R.string.cancel);
                    // Delivered 300 ms later on the local handler to SearchFriendHandlerCallback,
                    // which clears keyword again.
                    handler.sendMessageDelayed(handler.obtainMessage(userNotFoundWhat), 300);
                } else {
                    CheckViewHelper.hideCheckView(viewHolder.getContentLayout());
                }
                if (firstLoad) {
                    firstLoad = false;
                }
                // Resets the box to the original query, overwriting any edit made while the
                // request was running.
                viewHolder.getSearchEdit().setText(searchParams.getKeyword());
                refreshable = true;
                viewHolder.getSearchButton().setText(R.string.cancel);
                break;
        }
    }

    public void onStop() {

    }
    
    private Handler handler = new Handler(new SearchFriendHandlerCallback(this));

}
