/*
 * Shows the rooms the user manages in a pull-to-refresh list and pages through them 30 at a time.
 * requestRoomList posts code 1002, which RoomMessageHandler maps to requestManagementRooms.
 * ManagementRoomCallback answers with 1007 (rooms) or 1008 (failure), and onMessage turns these
 * into list updates. beginIndex, isRefresh and hasData carry the paging state from request to
 * reply. onShow must run first, because it creates the views and adapter that the reply handlers
 * touch.
 */
package com.vv51.mvbox.my.roomlist;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.RoomListAdapter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.RoomInfo;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.selectcontracts.ContractTab;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.CheckViewHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class ManagedRoomFragment extends BaseViewAction implements ContractTab {
    private Logger logger = new Logger(VisitedRoomListFragment.class.getName());
    private View rootView;
    private RelativeLayout contentLayout;
    private PullToRefreshForListView refreshLayout;
    private ListView listView;
    private RoomListAdapter adapter;

    /**
     * Handed to the adapter; every change to it is followed by notifyDataSetChanged.
     */
    private List<RoomInfo> roomList = new ArrayList<>();

    private UserInfoManager userInfo;

    public ManagedRoomFragment(BaseFragmentActivity activity, View rootView) {
        super(activity);
        this.rootView = rootView;

        LoginService loginService = activity.getService(LoginService.class);
        userInfo = loginService.getAccountModule();
    }

    /**
     * Tells whether the request in flight is a full reload (true) or a next-page load (false); it
     * is read when the reply arrives.
     */
    private boolean isRefresh = true;
    private boolean canLoadMore = true;
    /**
     * While false, the next loadMore starts a first load behind the loading view.
     */
    private boolean hasData = false;

    /**
     * Offset of the next page; it is package-private so RoomHeaderRefreshListener can reset it.
     */
    int beginIndex = 0;

    void requestRoomList(boolean isRefresh) {
        logger.info("initData");

        this.isRefresh = isRefresh;

        // A refresh restarts from offset 0, while a footer load keeps the offset advanced by the
        // previous reply.
        if (this.isRefresh) {
            beginIndex = 0;
            canLoadMore = true;
        }

        logger.info("m_initReqBeginIndex: " + beginIndex);

        List<Object> param = new ArrayList<>();
        param.add(userInfo.getVvNum());
        param.add(beginIndex);
        // page size
        param.add(30);
        // request the management room list
        postMessage(1002, param);
    }

    private RoomFooterRefreshListener footerListener = new RoomFooterRefreshListener(this);

    private RoomHeaderRefreshListener headerListener = new RoomHeaderRefreshListener(this);

    private void onRoomListReceived(Message msg) {
        // ManagementRoomCallback fills obj with an ArrayList of RoomInfo, so this cast holds.
        List<RoomInfo> roomListReceived = (ArrayList<RoomInfo>) msg.obj;

        // Example: a reply of 12 rooms after offset 30 sets beginIndex to 42 and the flag to true.
        // A full reply of 30 sets beginIndex to 60 and the flag to false. The flag is later passed
        // to setCanNotFootRefresh.
        if (roomListReceived.size() < 30) {
            canLoadMore = true;
            beginIndex += roomListReceived.size();
        } else {
            canLoadMore = false;
            beginIndex += 30;
        }

        // A refresh replaces the list and closes the header indicator; a page load appends to the
        // list and closes the footer indicator.
        if (isRefresh) {
            hasData = true;
            roomList.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.onRefreshComplete();
        }
        roomList.addAll(roomListReceived);
        adapter.notifyDataSetChanged();

        //更新空视图
        updateEmptyState();

        refreshLayout.setCanNotFootRefresh(canLoadMore);
    }

    private void updateEmptyState() {
        if (roomList.size() == 0) {
            CheckViewHelper.showPlainEmpty(activity, contentLayout, activity.getString(R.string.have_not_manage_room));
        } else {
            CheckViewHelper.hideCheckView(contentLayout);
        }
    }

    private void initViews() {
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_select_contracts_content);
        refreshLayout = (PullToRefreshForListView) rootView.findViewById(R.id.ptrf_listview_select_contracts);
        listView = refreshLayout.getRefreshableView();
        //设置刷新方式
        refreshLayout.setOnHeaderRefreshListener(headerListener);
        refreshLayout.setOnFooterRefreshListener(footerListener);
        // 设置刷新状态
        refreshLayout.setCanNotHeaderRefresh(false);
        refreshLayout.setCanNotFootRefresh(false);

        adapter = new RoomListAdapter(activity, roomList, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onCommand(int command) {

    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1008:
                logger.info("REFRESH_MANAGEMENT_ROOM_LIST_FAILED");
                // After a failed refresh, hasData ends up false, so the next loadMore retries the
                // first load. After a failed page load it is true, and the rows already shown
                // stay. Both indicators are closed because either one could be running.
                if (!hasData) {
                    activity.showLoading(false, contentLayout);
                }
                if (!isRefresh) {
                    hasData = true;
                } else {
                    hasData = false;
                }
                refreshLayout.finishRefresh();
                refreshLayout.onRefreshComplete();
                break;
            case 1007:
                logger.info("REFRESH_MANAGEMENT_ROOM_LIST");
                if (!hasData) {
                    activity.showLoading(false, contentLayout);
                }
                onRoomListReceived(msg);
                break;
        }
    }

    @Override
    public void onShow() {
        initViews();

        // Reset after initViews so the next loadMore starts a fresh load.
        hasData = false;
    }

    @Override
    public int getLayoutId() {
        // This is the same id that ManagementRoomCallback writes into arg1 of its result messages.
        return R.id.tv_select_fans;
    }

    @Override
    public void loadMore() {
        logger.info("onSelectCurrentPage");

        if (!hasData) {
            activity.showLoading(true, contentLayout);
            requestRoomList(true);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new RoomItemClickListener(this);
}
