/*
 * Shows the list of users blocked in a room, with pull-down refresh and pull-up paging. onCreate
 * reads the room id, resolves the login and config services, and attaches the adapter, then asks
 * for the first page. Each request builds the URL from vvNum and roomId and sends the response to
 * whichever listener requestCallback holds at that moment. loadBlackUsers turns the JSON into a
 * UserProfile list and posts it through the handler. onLoadComplete then decides from the row
 * count whether paging can continue.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.UserProfile;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvshow.ui.show.chat.RoomBlackListAdapter;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class RoomBlackListActivity extends BaseFragmentActivity {

    /**
     * Stays 0 if the launching intent carries no "roomId" extra.
     */
    private int roomId;
    /**
     * Row count recorded when a page request starts, so onLoadComplete can tell how many rows the
     * request added.
     */
    private int pageOffset;
    private ListView listView;
    private Handler handler;
    private ResultHelper appHelper;
    private LoginService loginManager;
    private ConfigSource apiService;
    private PullToRefreshForListView refreshList;
    RoomBlackListAdapter adapter;

    /**
     * Chosen just before each request, because requestBlackList reads this field to pick the
     * response listener.
     */
    private AbstractResponseListener requestCallback;
    private final AbstractResponseListener firstPageCallback = new BlackListAddCallback(
            this);
    private final AbstractResponseListener nextPageCallback = new BlackListRemoveCallback(
            this);
    private final HeaderRefreshListener<ListView> headerRefreshListener = new BlackListRefreshListener(this);
    private final FooterRefreshListener<ListView> footerRefreshListener = new BlackListLoadMoreListener(this);
    private final Handler.Callback handlerCallback = new BlackListMessageCallback(this);

    /**
     * The extra key must match the one initData reads.
     */
    public static void start(Activity activity, int roomId) {
        Intent i = new Intent();
        i.putExtra("roomId", roomId);
        i.setClass(activity, RoomBlackListActivity.class);
        activity.startActivity(i);
    }

    /**
     * Takes the raw response text and the message code to post with. A failed parse shows a toast
     * and posts nothing. On success, each element of the "blackUsers" array becomes one
     * UserProfile in order. An empty array posts an empty list.
     */
    void loadBlackUsers(String result, int what) {
        JSONObject resultJson = appHelper.parseJson(result);
        boolean success = resultJson != null;
        if (success) {
            List<UserProfile> list = new ArrayList<UserProfile>();
            JSONArray jarray = resultJson.getJSONArray("blackUsers");
            for (int i=0; i<jarray.size(); i++) {
                UserProfile u = new UserProfile();
                u.fillFromJson(jarray.getJSONObject(i));
                list.add(u);
            }
            // The list travels as the message object with the caller's what code. The handler's
            // callback decides how the adapter uses it.
            handler.sendMessage(handler.obtainMessage(what, list));

        } else {
            ToastUtils.showToast(this, getString(R.string.http_none_error), Toast.LENGTH_SHORT);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            roomId = intent.getIntExtra("roomId", 0);
        }
        // Created in onCreate, so the handler is bound to the main thread's looper and its
        // callback runs on the UI thread.
        handler = new Handler(handlerCallback);
        appHelper = ResultHelper.getInstance(this);
        loginManager = getService(LoginService.class);
        apiService = getService(ConfigSource.class);
    }

    private void initListView() {
        refreshList = (PullToRefreshForListView) findViewById(R.id.ptr_for_list);
        refreshList.setOnFooterRefreshListener(footerRefreshListener);
        refreshList.setOnHeaderRefreshListener(headerRefreshListener);
        listView = (ListView)refreshList.getRefreshableView();
    }

    private void setupView() {
        ((TextView) findViewById(R.id.tv_title)).setVisibility(View.VISIBLE);
        // Needs initListView to have run already, because it sets the adapter on listView, and
        // initData, because loadFirstPage needs the services.
        setBackButtonEnable(true);
        setActivityTitle(R.string.room_black_list_title);
        adapter = new RoomBlackListAdapter(this);
        listView.setAdapter(adapter);
        showLoading(true, 0);
        loadFirstPage();
    }

    final void loadFirstPage() {
        // Offset 0 means the whole adapter count is measured as new rows after the first page.
        pageOffset = 0;
        requestCallback = firstPageCallback;
        requestBlackList();
    }

    final void loadNextPage() {
        // Records the rows already shown. With 20 shown, a next page that brings 15 leaves 35 and
        // gives 35 - 20 = 15.
        pageOffset = adapter.getCount();
        requestCallback = nextPageCallback;
        requestBlackList();
    }

    private void requestBlackList() {
        // Parameter order is vvNum then roomId, which getRoomBlackListUrl receives as-is.
        List<Object> params = new ArrayList<Object>(2);
        params.add(loginManager.getAccountModule().getVvNum());
        params.add(roomId);
        String url = apiService.getRoomBlackListUrl(params);
        new NetRequest(true, true, this).get(url, requestCallback);
    }

    final void onLoadComplete() {
        refreshList.onRefreshComplete();
        // fewer than a full page loaded means there is nothing more to fetch
        if (adapter.getCount() - pageOffset < 20) {
            // With an offset of 20 and 35 rows, 15 new rows is under 20, so pull-up loading is
            // switched off. With 40 rows the difference is exactly 20, so it stays on.
            refreshList.setCanNotFootRefresh(true);
        } else {
            refreshList.setCanNotFootRefresh(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes instead of rebuilding its state.
        if (savedInstanceState != null) {
            finish();
        } else {
            setContentView(R.layout.activity_room_black_list);
            initData();
            initListView();
            setupView();
        }
    }
}
