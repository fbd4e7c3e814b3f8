/*
 * Loads a page of users for the login user or a space user and shows it in a pull-to-refresh list,
 * with a search header for every type except 1. initParams builds both pagers and resolves the
 * login and space user ids from the login state and the intent. initView builds the list, initData
 * sends one request of 30, and initListener binds the search, header pull, footer pull and item
 * click handlers. Type 0 requests through firstPager, prefixed with the login id when logged in;
 * any other type uses nextPager. The helper classes share the package-visible list, adapter,
 * paging fields and responseCallback.
 */
package com.vv51.mvbox.society.linkman;

import android.content.Intent;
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

public class FansActivity extends BaseFragmentActivity {

    PullToRefreshForListView refreshView;

    private TextView searchEdit;
    private View searchLayout;
    int type;
    String spaceUserId;
    String loginUserId;
    private ConfigSource configSource;


    RelativeLayout emptyLayout;

    private NetworkChecker networkChecker;

    List<SpaceUser> userProfiles;

    private View headerView;
    Logger logger = new Logger(this.getClass().getName());

    /**
     * Both pagers are created in initParams and stay null before it runs.
     */
    AbstractPager firstPager = null;
    AbstractPager nextPager = null;

    private ListView listView = null;

    List<SpaceUser> profiles = new ArrayList<SpaceUser>();
    LinkmanPersonAdapter adapter = null;
    /**
     * These paging fields are package-visible, so the helper listeners and handler can read and
     * update them.
     */
    int pageOffset = 0;
    int total = 0;
    String keyword = "";



    private void initParams() {
        logger.info("initParams");

        configSource = getService(ConfigSource.class);
        networkChecker = getService(NetworkChecker.class);

        firstPager = new FansFirstPageParams(this, configSource);

        LoginService loginService = getService(LoginService.class);
        if (loginService.isLoggedIn()) {
            loginUserId = loginService.getAccountModule().getVvNum();
            // Only a logged-in user gets a prefix on firstPager. When logged out, loginUserId is
            // "0" and firstPager gets no prefix here.
            if (firstPager != null) {
                firstPager.setPrefix(loginUserId);
            }
        } else {
            loginUserId = "0";
        }

        Intent intent = getIntent();
        // getExtras is used without a null check, so the launch intent must carry a bundle
        // containing type.
        type = intent.getExtras().getInt("type");

        // Type 1 takes the space user from the intent. Otherwise the space user is the login user,
        // and it stays null when logged out.
        if (type == 1) {
            spaceUserId = intent.getExtras().getString("space_userID");
        } else {
            if (loginService.isLoggedIn()) {
                spaceUserId = loginService.getAccountModule().getVvNum();
            }
        }

        if (firstPager != null) {
            // This size of 10 is replaced by 30 in initData before any request is sent.
            firstPager.setPageSize(10);
        }

        nextPager = new FansNextPageParams(this, configSource);
    }

    private void initView() {
        logger.info("initView");

        setActivityTitle(R.string.social_fans);
        setBackButtonEnable(true);

        emptyLayout = (RelativeLayout) findViewById(R.id.rl_fanslstContent);

        refreshView = (PullToRefreshForListView) findViewById(R.id.pullToRefreshview);
        listView = (ListView) refreshView.getRefreshableView();
        headerView = View.inflate(this, R.layout.item_social_linkman_search, null);
        searchEdit = (TextView) headerView.findViewById(R.id.et_social_linkman_search);

        ViewDrawableHelper.setBackground(this, searchEdit, R.drawable.search_bg_long_new);

        searchEdit.setHint(getString(R.string.fans_search_input_hint));

        // Type 1 hides the header and never adds it to the list. Other types add it as a row that
        // cannot be selected.
        if (type == 1) {
            headerView.setVisibility(View.INVISIBLE);
            searchEdit.setVisibility(View.INVISIBLE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.VISIBLE);
            listView.addHeaderView(headerView, null, false);
        }

        adapter = new LinkmanPersonAdapter(this, profiles, type == 0, true);
        listView.setAdapter(adapter);
        // item_search is looked up in the activity layout, separately from the inflated header,
        // and it is made visible for every type.
        searchLayout = findViewById(R.id.item_search);
        searchLayout.setVisibility(View.VISIBLE);
    }

    final void initData() {
        logger.info("initData");
        showLoading(true, emptyLayout);
        if (type == 0) {
            // Only the pager that sends the request gets the page size of 30.
            firstPager.setPageSize(30);

            NetRequest netRequest = new NetRequest(true, true, this);
            netRequest.get(firstPager.getQuery(), responseCallback);
        } else {
            // Type 1 and any type other than 0 use nextPager.
            nextPager.setPageSize(30);
            NetRequest netRequest = new NetRequest(true, true, this);
            netRequest.get(nextPager.getQuery(), responseCallback);
        }
    }

    /**
     * 绑定事件
     */
    private void initListener() {
        logger.info("setup");

        searchEdit.setOnClickListener(new FansClickListener(this));

        refreshView.setOnHeaderRefreshListener(new FansHeaderRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new FansFooterRefreshListener(this));

        listView.setOnItemClickListener(new FansItemClickListener(this));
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

        setContentView(R.layout.activity_attention_fans);

        // The order matters: initView reads type from initParams, and initListener needs the views
        // from initView. The first request is sent before the listeners are bound.
        initParams();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        logger.info("onResume");

        // The null check covers a resume in which initView has not run.
        if (searchLayout != null) {
            searchLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Field initialisers run during construction, before onCreate, so these helpers receive the
     * activity before any view or pager exists.
     */
    ActionListener actionListener = new FansReloadListener(this);

    Handler messageHandler = new FansMessageHandler(this);

    AbstractResponseListener responseCallback = new FansResponseCallback(this);
}
