/*
 * Shows the chorus works listed in one user's space as a pull-to-refresh list, and lets the space
 * owner delete entries. onCreate resolves the config, network and login services, reads the space
 * user id from the intent, builds the list, and then initData requests the page given by
 * pageIndex, with ChorusListCallback handling the reply. A long click, available only to the
 * owner, leads to requestDeleteWork, which sends a delete request with DeleteChorusCallback
 * carrying the row index. handleDeleteResult then receives the result as a Message and removes
 * that row. songList is the same list object the adapter shows, so changing it and notifying the
 * adapter updates the screen.
 */
package com.vv51.mvbox.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.ChorusInfoAdapter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 合唱列表
 */
public class MyChorusListActivity extends BaseFragmentActivity {
    RelativeLayout contentLayout;
    PullToRefreshForListView refreshListView;
    private ListView listView;
    ChorusInfoAdapter chorusAdapter;
    private ConfigSource configSource;
    private NetworkChecker networkChecker;
    /**
     * Set to true together with noMoreData just before the first request; the refresh listeners
     * and callback share these flags.
     */
    boolean refreshing;
    private String loginUserId;
    Logger logger = new Logger(MyChorusListActivity.class.getName());
    /**
     * Passed by reference to ChorusInfoAdapter, so removing items here and calling
     * notifyDataSetChanged updates the list view.
     */
    List<SongInfo> songList = new ArrayList<>();
    /**
     * Replaced in parseIntent by the "spaceUserId" intent extra.
     */
    private String spaceUserId = "";
    int pageIndex = 0;
    boolean noMoreData = true;
    Handler handler = new ChorusListHandler(this);
    private HeaderRefreshListener<ListView> headerRefreshListener = new ChorusHeaderRefreshListener(this);
    private FooterRefreshListener<ListView> footerRefreshListener = new ChorusFooterRefreshListener(this);
    private AbstractResponseListener listCallback = new ChorusListCallback(this);

    /**
     * msg.obj must hold a non-null Boolean success flag, since it is unboxed directly, and
     * msg.arg2 holds the row index.
     */
    void handleDeleteResult(Message msg) {
        if ((Boolean) msg.obj) {
            this.logger.info("delete work success");
            ToastUtils.showToast(this, getString(R.string.delete_work_success), Toast.LENGTH_SHORT);
            // Because arg2 is an int, this calls List.remove(int index): an arg2 of 3 removes the
            // fourth work.
            this.songList.remove(msg.arg2);
            this.chorusAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(this, getString(R.string.delete_work_failed), Toast.LENGTH_SHORT);
        }
    }

    /**
     * The work's avid is the only URL parameter, and the index travels with the callback so the
     * result can name the row to remove.
     */
    void requestDeleteWork(SongInfo songInfo, int index) {
        this.logger.info("reqDeleteSpaceWork");
        List<Object> paramsList = new ArrayList<>();
        paramsList.add(songInfo.getAvid());
        String url = this.configSource.getDeleteSpaceWorkUrl(paramsList);
        new NetRequest(true, true, this).get(url, new DeleteChorusCallback(this, index));
    }

    private void parseIntent() {
        this.logger.info("parseIntent");
        this.spaceUserId = getIntent().getStringExtra("spaceUserId");
    }

    private void initView() {
        this.logger.info("initView");
        setBackButtonEnable(true);
        this.contentLayout = (RelativeLayout) findViewById(R.id.rl_flowersRanking_content);
        this.refreshListView = (PullToRefreshForListView) findViewById(R.id.ptrf_listview_flowers_rank);
        this.refreshListView.setOnHeaderRefreshListener(this.headerRefreshListener);
        this.refreshListView.setOnFooterRefreshListener(this.footerRefreshListener);
        this.listView = (ListView) this.refreshListView.getRefreshableView();
        this.chorusAdapter = new ChorusInfoAdapter(this, this.songList);
        this.listView.setAdapter(this.chorusAdapter);
        // Only the owner of the space may delete works by long click
        if (this.spaceUserId.equals(this.loginUserId)) {
            setActivityTitle(getString(R.string.invite_chorus));
            this.listView.setOnItemLongClickListener(new ChorusItemLongClickListener(this));
            return;
        }
        setActivityTitle(getString(R.string.other_invite_chorus));
    }

    /**
     * The parameters are positional and must stay in this order for getChorusListUrl: space user
     * id, pageIndex, the constant 20, then the viewer's vvNum or "" when logged out.
     */
    final void initData() {
        this.logger.info("initData");
        List<Object> paramsList = new ArrayList<>();
        paramsList.add(this.spaceUserId);
        paramsList.add(Integer.valueOf(this.pageIndex));
        paramsList.add(Integer.valueOf(20));
        LoginService loginService = getService(LoginService.class);
        if (loginService.isLoggedIn()) {
            paramsList.add(loginService.getAccountModule().getVvNum());
        } else {
            paramsList.add("");
        }
        new NetRequest(true, true, this).get(this.configSource.getChorusListUrl(paramsList), this.listCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.logger.info("onCreate");
        super.onCreate(savedInstanceState);
        // A restored instance closes immediately instead of rebuilding the list.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_flowers_ranking);
        // configSource must be set before initData runs, because initData builds its URL from it.
        this.configSource = getService(ConfigSource.class);
        this.networkChecker = getService(NetworkChecker.class);
        LoginService loginService = getService(LoginService.class);
        // Captured before initView, which compares it with the space owner's id.
        if (loginService.isLoggedIn()) {
            this.loginUserId = loginService.getAccountModule().getVvNum();
        } else {
            this.loginUserId = null;
        }
        // parseIntent must come before initView, because initView compares spaceUserId to decide
        // on the title and deletion.
        parseIntent();
        initView();
        // Both flags are set before the first request goes out, so the callback that handles that
        // request sees them.
        this.noMoreData = true;
        this.refreshing = true;
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
