/*
 * Loads a list of users and shows it in a pull-to-refresh list, with a search header that is added
 * only when type is not 1. onCreate reads the login state and intent extras, builds the views,
 * sends the first request and then binds listeners; a restored instance finishes at once instead.
 * Type 0 requests through userPager prefixed with userId, and type 1 through followPager prefixed
 * with loginUserId. Both use a page size of 30 and share responseCallback. The helper listeners
 * and handler receive the activity and work on its package-visible fields, such as profiles,
 * adapter, refreshView and the paging counters.
 */
package com.vv51.mvbox.society.linkman;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.LinkmanPersonAdapter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.society.paging.AbstractPager;
import com.vv51.mvbox.util.ActionListener;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 关注人列表
 */
public class AttentionActivity extends BaseFragmentActivity {
    private TextView searchEdit;
    private View headerView;
    private ListView listView;
    RelativeLayout emptyLayout;

    private String loginUserId;
    String userId;
    String spaceUserId;
    int type;
    private NetworkChecker networkChecker;
    List<SpaceUser> userProfiles;

    Logger logger = new Logger(this.getClass().getName());

    List<SpaceUser> profiles = new ArrayList<SpaceUser>();

    LinkmanPersonAdapter adapter;

    PullToRefreshForListView refreshView;

    private boolean firstLoad = true;
    private boolean loading = false;
    private boolean refreshing = false;



    private void initParams() {
        ConfigSource configSource = getService(ConfigSource.class);
        networkChecker = getService(NetworkChecker.class);

        // Both pagers are built here, and initData depends on them, so initParams must run before
        // initData.
        userPager = new AttentionCacheKeyProvider(this, configSource);
        followPager = new AttentionRequest(this, configSource);

        Bundle bundle = this.getIntent().getExtras();
        LoginService loginService = getService(LoginService.class);
        // When logged out, both ids become "0" and the userID extra is not read.
        if (loginService.isLoggedIn()) {
            loginUserId = loginService.getAccountModule().getVvNum();
            // The bundle is used without a null check, so the launch intent must carry extras.
            userId = bundle.getString("userID");
        } else {
            loginUserId = "0";
            userId = "0";
        }

        spaceUserId = bundle.getString("space_userID");
        // type decides the header, the adapter flag and which request initData sends. Values other
        // than 0 and 1 send no request.
        type = bundle.getInt("type");
    }

    private void initView() {
        logger.info("initView");
        setActivityTitle(R.string.social_attention);
        setBackButtonEnable(true);

        refreshView = (PullToRefreshForListView) findViewById(R.id.pullToRefreshview);
        listView = (ListView) refreshView.getRefreshableView();

        emptyLayout = (RelativeLayout) findViewById(R.id.rl_attentionlstContent);
        headerView = View.inflate(this, R.layout.item_social_linkman_search, null);
        searchEdit = (TextView) headerView.findViewById(R.id.et_social_linkman_search);
        ViewDrawableHelper.setBackground(this, searchEdit, R.drawable.search_bg_long_new);
        searchEdit.setHint(getString(R.string.attention_search_input_hint));

        // Type 1 hides the search header and never adds it to the list. Other types add it as a
        // row that cannot be selected.
        if (type == 1) {
            headerView.setVisibility(View.INVISIBLE);
            searchEdit.setVisibility(View.INVISIBLE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.VISIBLE);
            listView.addHeaderView(headerView, null, false);
        }

        // The third argument is true only for type 0. The fourth is false here, where FansActivity
        // passes true.
        adapter = new LinkmanPersonAdapter(this, profiles, type == 0, false);
        listView.setAdapter(adapter);
        // This makes the header visible for every type, including type 1, where it was hidden but
        // never added to the list.
        headerView.setVisibility(View.VISIBLE);
    }

    /**
     * 获取数据
     */
    final void initData() {
        // The loading state is shown on the empty layout before the request is sent, and for any
        // type, even one that sends no request.
        showLoading(true, emptyLayout);
        logger.info("initData");

        switch (type) {
            case 0:
                requestLoginData();
                break;

            case 1:
                requestFollowList();
                break;

            default:
                break;
        }
    }

    private void requestFollowList() {
        // followPager uses the login id, while requestLoginData uses userId, which comes from the
        // intent when the user is logged in.
        followPager.setPrefix(loginUserId);
        followPager.setPageSize(30);

        NetRequest netRequest = new NetRequest(true, true, this);
        netRequest.get(followPager.getQuery(), responseCallback);
    }

    private void requestLoginData() {
        logger.info("getLoginData");

        userPager.setPageSize(30);
        userPager.setPrefix(userId);

        NetRequest netRequest = new NetRequest(true, true, this);
        // The log shows buildQuery, but the request itself uses getQuery.
        logger.info("getLoginData url:" + userPager.buildQuery());

        netRequest.get(userPager.getQuery(), responseCallback);
    }

    /**
     * 绑定事件
     */
    private void initListener() {
        logger.info("setup");
        searchEdit.setOnClickListener(new AttentionClickListener(this));
        listView.setOnItemClickListener(new AttentionItemClickListener(this));
        // The header and footer pulls each get their own helper, and both hold this activity.
        refreshView.setOnHeaderRefreshListener(new AttentionHeaderRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new AttentionFooterRefreshListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed instead of rebuilt, so no saved state is ever read.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        logger.info("onCreate");
        setContentView(R.layout.activity_social_attention);

        // The order matters: initView reads type from initParams, and initListener needs the views
        // from initView. The first request is sent before the listeners are bound.
        initParams();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header is shown again on every resume, including for type 1.
        headerView.setVisibility(View.VISIBLE);
    }

    /**
     * Field initialisers run during construction, before onCreate, so these helpers receive the
     * activity before any view or pager exists.
     */
    ActionListener actionListener = new AttentionRefreshCallback(this);

    private final int defaultPage = 1;
    /**
     * These paging counters are package-visible, so the helper classes can read and change them.
     */
    int currentPage = 0;
    int total = 0;
    String keyword = "";
    private int offset = 0;
    private int pageSize = 15;
    private int pageNumber = 1;
    private final int delayMs = 1000;

    /**
     * These stay null until initParams runs, so nothing may send a request before onCreate reaches
     * it.
     */
    AbstractPager userPager = null;
    AbstractPager followPager = null;
    /**
     * The same callback handles the responses for both types.
     */
    private AbstractResponseListener responseCallback = new AttentionListResponseCallback(this);
    Handler messageHandler = new AttentionMessageHandler(this);
}
