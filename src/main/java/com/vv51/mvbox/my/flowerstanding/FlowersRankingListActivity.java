/*
 * Shows the flower-giver ranking of a user's space in a pull-to-refresh list, requesting 30 rows
 * at a time from pageOffset. onCreate records the viewer id, reads spaceUserId, wires the header,
 * footer and item listeners and sends the first request with canLoadMore and needsRefresh set. The
 * response listener, the handler and the refresh listeners each receive this activity, and the
 * package-private fields such as rankUsers, pageOffset, needsRefresh, canLoadMore and
 * refreshListView are reachable from them.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.FlowerStandingAdapter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.FlowerGift;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class FlowersRankingListActivity extends BaseFragmentActivity {
    Logger logger = new Logger(FlowersRankingListActivity.class.getName());

    private ConfigSource apiService;
    NetworkChecker connectionManager;

    /**
     * Backs rankAdapter, so it must be changed in place and the adapter notified.
     */
    List<FlowerGift> rankUsers = new ArrayList<FlowerGift>();
    FlowerStandingAdapter rankAdapter;

    RelativeLayout contentLayout;
    private ListView rankListView;
    PullToRefreshForListView refreshListView;

    /**
     * Viewer id taken once in onCreate; null when logged out.
     */
    String loginUserId;
    /**
     * Replaced by the launch extra in readSpaceUserId, possibly with null.
     */
    String spaceUserId = "";
    int pageOffset = 0;
    boolean needsRefresh;
    boolean canLoadMore = true;

    //消息Handler
    Handler messageHandler = new FlowersRankingListHandler(this);

    private HeaderRefreshListener<ListView> headerRefreshListener = new FlowersRankingHeaderRefreshListener(this);

    private FooterRefreshListener<ListView> footerRefreshListener = new FlowersRankingFooterRefreshListener(this);

    private AbstractResponseListener requestCallback = new FlowersRankingCallback(this);

    private void readSpaceUserId() {
        logger.info("parseIntent");
        spaceUserId = getIntent().getStringExtra("spaceUserId");
    }

    private void initView() {
        logger.info("initView");
        setBackButtonEnable(true);
        setActivityTitle(getString(R.string.my_space_flowers_standing));

        contentLayout = (RelativeLayout) findViewById(R.id.rl_flowersRanking_content);
        refreshListView = (PullToRefreshForListView) findViewById(R.id.ptrf_listview_flowers_rank);
        refreshListView.setOnHeaderRefreshListener(headerRefreshListener);
        refreshListView.setOnFooterRefreshListener(footerRefreshListener);
        rankListView = refreshListView.getRefreshableView();

        rankAdapter = new FlowerStandingAdapter(this, rankUsers, false);
        rankListView.setAdapter(rankAdapter);
        rankListView.setOnItemClickListener(new FlowersRankingItemClickListener(this));
    }

    /**
     * Parameter order for getSpaceFlowersStandingUrl differs from FlowerReceiveActivity: space
     * owner id, pageOffset, page size 30, then the viewer id or an empty string when logged out.
     * Login state is read from LoginService at each call.
     */
    final void requestRankData() {
        logger.info("initData");
        List<Object> params = new ArrayList<Object>();
        params.add(spaceUserId);
        params.add(pageOffset);
        params.add(30);
        LoginService accountManager = getService(LoginService.class);
        if (accountManager.isLoggedIn()) {
            //用户ID，未登录时为空
            params.add(accountManager.getAccountModule().getVvNum());
        } else {
            params.add("");
        }
        String url = apiService.getSpaceFlowersStandingUrl(params);
        new NetRequest(true, true,FlowersRankingListActivity.this)
        .get(url, requestCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logger.info("onCreate");
        super.onCreate(savedInstanceState);
        // A restored instance finishes instead of rebuilding from saved state.
        if (savedInstanceState != null) {
            finish();
        } else {
            setContentView(R.layout.activity_flowers_ranking);
            // apiService must be set before requestRankData builds its URL.
            apiService = getService(ConfigSource.class);
            connectionManager = getService(NetworkChecker.class);
            LoginService accountManager = getService(LoginService.class);
            if (accountManager.isLoggedIn()) {
                loginUserId = accountManager.getAccountModule().getVvNum();
            } else {
                loginUserId = null;
            }
            readSpaceUserId();
            initView();
            // Both flags are reset just before the first request, so its response is handled with
            // both set.
            canLoadMore = true;
            needsRefresh = true;
            requestRankData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
