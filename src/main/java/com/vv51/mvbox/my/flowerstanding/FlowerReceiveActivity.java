/*
 * Lists the flowers received in a user's space, fetched 30 rows per request with pull-down refresh
 * and pull-up loading. onCreate reads spaceUserId, binds the list through FlowerReceiveViewHolder,
 * shows the loading state and calls requestFlowers, whose response listener holds this activity.
 * parseFlowers turns a response into FlowerReceiveInfo items, and handleFlowerList merges a page
 * into receivedFlowers, the list the adapter shares, then moves listOffset to the loaded count;
 * isRefreshing decides whether a page replaces the rows or extends them. Tapping a row can open
 * the sender's ranking through openSenderSpace.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.FlowerReceiveAdapter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.module.FlowerReceiveInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class FlowerReceiveActivity extends BaseFragmentActivity {

    private Logger logger = new Logger(getClass().getName());

    private ConfigSource apiService;

    /**
     * Shared with receiveAdapter, so it is only cleared and appended to, never replaced.
     */
    List<FlowerReceiveInfo> receivedFlowers = new ArrayList<FlowerReceiveInfo>();
    private FlowerReceiveAdapter receiveAdapter;

    private final FlowerReceiveViewHolder refreshHelper = new FlowerReceiveViewHolder();
    private ImageView chatToSpaceButton;
    PullToRefreshForListView refreshView;
    /**
     * 判断是否是下拉刷新
     */
    boolean isRefreshing = true;
    /**
     * 空数据时显示对应的view
     */
    private FrameLayout emptyContainer;

    private LoginService accountManager;
    UserInfoManager loginUser;
    /**
     * Snapshot taken in initView, null when logged out; compared with spaceUserId to choose the
     * empty-view variant.
     */
    private String loginUserId;
    /**
     * Overwritten by the launch extra in readSpaceUserId, which may set it to null.
     */
    private String spaceUserId = "";
    /**
     * Offset sent with the next request; handleFlowerList sets it to the number of rows held.
     */
    int listOffset = 0;

    //消息Handler
    Handler messageHandler = new FlowerReceiveHandler(this);

    // 请求收花列表回调接口
    private AbstractResponseListener requestCallback = new FlowerReceiveCallback(this);

    /**
     * 列表item点击事件
     */
    private final AdapterView.OnItemClickListener itemClickListener =  new FlowerReceiveItemClickListener(this);

    /**
     * 空页面
     */
    final void updateEmptyView() {
        // Zero rows shows the network failure view with a retry listener; any rows hide the check
        // view.
        if (0 == receiveAdapter.getCount()){
            CheckViewHelper.showNetworkFailure(this, emptyContainer,
                    new FlowerReceiveRetryListener(this));
        }else {
            CheckViewHelper.hideCheckView(emptyContainer);
        }
    }

    private View.OnClickListener buttonClickListener = new FlowerReceiveSpaceClickListener(this);

    /**
     * Never returns null: a missing or empty spaceFlowersStandings array yields an empty list,
     * otherwise each element is converted in order with FlowerReceiveInfo.fromJson.
     */
    List<FlowerReceiveInfo> parseFlowers(final JSONObject responseObject) {
        List<FlowerReceiveInfo> spaceFlowers = new ArrayList<FlowerReceiveInfo>();
        JSONArray arrayFlowers = responseObject.getJSONArray("spaceFlowersStandings");
        if (null != arrayFlowers && arrayFlowers.size() > 0) {
            int length = arrayFlowers.size();
            for (int index = 0; index < length; ++index) {
                spaceFlowers.add(FlowerReceiveInfo.fromJson(arrayFlowers.getJSONObject(index)));
            }
        }
        return spaceFlowers;
    }

    /**
     * 下拉刷新事件监听
     */
    private HeaderRefreshListener<ListView> headerRefreshListener = new FlowerReceivePullDownListener(this);

    /**
     * 上拉加载事件监听
     */
    private FooterRefreshListener<ListView> footerRefreshListener = new FlowerReceiveFooterListener(this);

    /**
     * 获取收花列表
     */
    final void requestFlowers() {
        // Parameter order for getSpaceFlowersReceiveUrl: space owner id, viewer id (empty string
        // when logged out, read fresh on each call), listOffset, then a page size of 30, the same
        // size handleFlowerList uses to detect the last page.
        List<Object> params = new ArrayList<Object>();
        params.add(spaceUserId);
        if (accountManager.isLoggedIn()) {
            params.add(accountManager.getAccountModule().getVvNum());
        } else {
            params.add("");
        }
        params.add(listOffset);
        params.add(30);
        String url = apiService.getSpaceFlowersReceiveUrl(params);
        new NetRequest(true, true, this).get(url, requestCallback);
    }

    /**
     * A null page means nothing to merge: the refresh indicator still stops, and the rows, footer
     * flag and offset stay as they were.
     */
    void handleFlowerList(Message message) {
        ArrayList<FlowerReceiveInfo> newList = (ArrayList<FlowerReceiveInfo>) message.obj;
        if (isRefreshing) {
            refreshView.finishRefresh();
            // Rows are cleared on refresh only when a new page arrived, so a failed refresh keeps
            // the old list on screen.
            if (newList != null) {
                receivedFlowers.clear();
            }
        } else {
            refreshView.onRefreshComplete();
        }
        if (newList != null) {
            receivedFlowers.addAll(newList);
            receiveAdapter.notifyDataSetChanged();
            // Footer loading stops on a short page or once 200 rows or more are loaded, for
            // example after 7 full pages (210).
            if (newList.size() < 30 || receivedFlowers.size() >= 200) {
                refreshView.setCanNotFootRefresh(true);
            } else {
                refreshView.setCanNotFootRefresh(false);
            }
        }
        // For example a refresh returning 30 rows sets the offset to 30, and a following load of
        // 30 more makes it 60.
        listOffset = receivedFlowers.size();
        // With no rows at all the no-flowers view appears, in its own-space variant only when the
        // logged-in user owns this space.
        if (receivedFlowers.size() == 0) {
            /** 判断当前登录人身份 (自己的空间,别人的空间)**/
            boolean isLoginUser = loginUserId != null && loginUserId.equals(spaceUserId);
            CheckViewHelper.showNoFlowersRank(this, emptyContainer, isLoginUser);
        } else {
            CheckViewHelper.hideCheckView(emptyContainer);
        }
    }

    /**
     * Status 4 shows a toast; any other status opens FansContributionRankActivity for the sender's
     * work through launch, so no result comes back.
     */
    void openSenderSpace(final FlowerReceiveInfo sender) {
        if (sender.getStatus() == 4) { //被删除空间
            ToastUtils.showToast(this, getString(R.string.social_deleted_zp_huifu), Toast.LENGTH_SHORT);
        } else {
            FansContributionRankActivity.launch(this, sender.toInfo().buildRequest());
        }
    }

    private void readSpaceUserId() {
        spaceUserId = getIntent().getStringExtra("spaceUserId");
    }

    /**
     * Also fetches ConfigSource and LoginService, so it must run before requestFlowers.
     * refreshHelper.bindViews has to come before its getListView and getPullToRefreshView calls,
     * and both refresh directions start enabled.
     */
    private void initView() {
        setActivityTitle(R.string.my_space_flowers_receive);
        setBackButtonEnable(true);
        apiService = getService(ConfigSource.class);
        accountManager = getService(LoginService.class);
        loginUser = accountManager.getAccountModule();

        chatToSpaceButton = (ImageView) findViewById(R.id.iv_chat_to_space);
        chatToSpaceButton.setVisibility(View.VISIBLE);
        ViewDrawableHelper.setImageDrawable(this, chatToSpaceButton, R.drawable.send_flower_model);

        TextView socialOrder = (TextView) findViewById(R.id.tv_social_chorus_point);//红点显示
        ViewDrawableHelper.setBackground(this,socialOrder, R.drawable.message_point);
        receiveAdapter = new FlowerReceiveAdapter(this, receivedFlowers);

        refreshHelper.bindViews(this);

        ListView listview = refreshHelper.getListView();
        listview.setAdapter(receiveAdapter);
        listview.setOnItemClickListener(itemClickListener);

        emptyContainer=(FrameLayout)findViewById(R.id.fl_match_parent);
        refreshView = (PullToRefreshForListView) findViewById(R.id.pullToRefreshview);
        refreshView = refreshHelper.getPullToRefreshView();
        refreshView.setCanNotFootRefresh(false);
        refreshView.setCanNotHeaderRefresh(false);
        refreshView.setOnHeaderRefreshListener(headerRefreshListener);
        refreshView.setOnFooterRefreshListener(footerRefreshListener);

        // loginUserId is fixed here for the life of the screen.
        if (accountManager.isLoggedIn()) {
            loginUserId = accountManager.getAccountModule().getVvNum();
        } else {
            loginUserId = null;
        }

    }

    private void bindListeners() {
        chatToSpaceButton.setOnClickListener(buttonClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    	// A restored instance finishes instead of rebuilding from saved state.
    	if (savedInstanceState != null) {
            finish();
        } else {
            setContentView(R.layout.activity_flowers_receive);
            readSpaceUserId();
            initView();
            bindListeners();
    		showLoading(true, 0);
            requestFlowers();
            // isRefreshing is true both from its initializer and here, so the first page is
            // handled as a refresh.
            isRefreshing = true;
    	}
    }
}
