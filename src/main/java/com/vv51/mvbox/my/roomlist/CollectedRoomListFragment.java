/*
 * Shows the rooms the user has collected, one page of the room list screen, loaded in pages of 30.
 * requestRoomList posts message 1001 with the user's number, a start offset and the page size.
 * onMessage handles 1005 by merging the loaded rooms into roomList, which the adapter displays
 * directly, and handles 1006 by ending the refresh spinners. showRoomActionDialog and
 * showCancelCollectDialog open dialogs for cancelling a collection; message 1016 then removes the
 * row at arg2, and 1017 shows a failure toast. isLoaded gates loadMore, so a full reload happens
 * only after onShow or when the list becomes empty.
 */
package com.vv51.mvbox.my.roomlist;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.RoomListAdapter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.RoomInfo;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.selectcontracts.ContractTab;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class CollectedRoomListFragment extends BaseViewAction implements ContractTab {

    /**
     * Page size. onRoomListLoaded also compares each result against it.
     */
    private static final int REQUEST_COUNT = 30;
    private PullToRefreshForListView listView;
    private ListView contentList;
    private RoomListAdapter adapter;
    private RelativeLayout contentLayout;
    DialogBuilder dialog;
    private RoomOperationDialog roomActionDialog;
    private Logger logger = new Logger(VisitedRoomListFragment.class.getName());
    private List<RoomInfo> roomList = new ArrayList<RoomInfo>();
    /**
     * True while the request in flight is a refresh. onRoomListLoaded uses it to decide whether
     * results replace or extend roomList.
     */
    private boolean isRefresh = true;
    private boolean hasMore = true;
    /**
     * Set once a refresh has loaded. While it is true, loadMore does nothing.
     */
    private boolean isLoaded = false;
    /**
     * Offset of the next page, advanced by each loaded page and reset to 0 on a refresh.
     */
    int beginIndex = 0;
    /**
     * Account module from the login service. It supplies the number sent with each request.
     */
    UserInfoManager currentUser;
    private View rootView;

    private FooterRefreshListener footerRefreshListener = new RoomListFooterRefreshListener(this);
    private HeaderRefreshListener headerRefreshListener = new RoomListHeaderRefreshListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new RoomListItemClickListener(this);
    private AdapterView.OnItemLongClickListener itemLongClickListener = new RoomListItemLongClickListener(this);

    public CollectedRoomListFragment(BaseFragmentActivity pageHost, View contentView) {
        super(pageHost);
        rootView = contentView;
        currentUser = activity.getService(LoginService.class).getAccountModule();
    }

    @Override
    public void onCreate() {
    }

    void showRoomActionDialog(RoomInfo room, int pos) {
        if (roomActionDialog != null) {
            roomActionDialog = null;
        }
        // A new dialog and handler are built on every call, carrying the room and its list
        // position. The dialog shows the room name and the cancel-collect text, with an empty last
        // argument.
        roomActionDialog = new RoomOperationDialog(new RoomListOperationHandler(this, room, pos));
        roomActionDialog.show(activity, room.getRoomName(), activity.getString(R.string.cancel_collect_room), "");
    }

    /**
     * Requests a page of collected rooms; a refresh starts again from the first room.
     */
    void requestRoomList(boolean isRefresh) {
        logger.info("initData");
        // Stored so that the reply handling knows whether to replace or append.
        this.isRefresh = isRefresh;
        if (this.isRefresh) {
            beginIndex = 0;
            hasMore = true;
        }

        logger.info("m_initReqBeginIndex: " + beginIndex);
        // The parameter order is user number, start offset, then page size.
        List params = new ArrayList();
        params.add(currentUser.getVvNum());
        params.add(Integer.valueOf(beginIndex));
        params.add(Integer.valueOf(REQUEST_COUNT));
        postMessage(1001, params);
    }

    private void onRoomListLoaded(Message message) {
        List loadedRooms = (ArrayList) message.obj;
        // A short page sets hasMore and adds the actual count; a full page clears hasMore and adds
        // 30. For example, 12 rooms move beginIndex from 0 to 12 with hasMore true, while 30 rooms
        // move it to 30 with hasMore false.
        if (loadedRooms.size() < REQUEST_COUNT) {
            hasMore = true;
            beginIndex += loadedRooms.size();
        } else {
            hasMore = false;
            beginIndex += REQUEST_COUNT;
        }

        // A refresh clears the old rooms before adding and finishes the header refresh. A footer
        // load keeps the old rooms and completes the footer.
        if (isRefresh) {
            isLoaded = true;
            roomList.clear();
            listView.finishRefresh();
        } else {
            listView.onRefreshComplete();
        }
        roomList.addAll(loadedRooms);
        adapter.notifyDataSetChanged();
        // updateEmptyView clears isLoaded when the list ends up empty, so the next loadMore
        // requests again.
        updateEmptyView();
        // hasMore is passed to setCanNotFootRefresh as it stands.
        listView.setCanNotFootRefresh(hasMore);
    }

    void showCancelCollectDialog(RoomInfo room, int pos) {
        // Any dialog still open is dismissed first, so only one confirmation shows at a time. With
        // setCancelable(false) it closes only through its buttons.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = DialogBuilder.create(ModeConstants.MODE_FIRST, activity);
        dialog.setTitle(activity.getString(R.string.cancel_collect_room),
                activity.getResources().getColor(R.color.green))
                .setSongName(activity.getString(R.string.confirm_cancel_collect_room))
                .setConfirmText(activity.getString(R.string.confirm))
                .setCancelText(activity.getString(R.string.cancel))
                .setListener(new RoomDeleteConfirmListener(this, room, pos))
                .setCancelable(false).show();
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
        case 1005:
            logger.info("REFRESH_COLLECTION_ROOM_LIST");
            // The loading indicator is hidden only before the first load, which is the only time
            // loadMore shows it.
            if (!isLoaded) {
                activity.showLoading(false, contentLayout);
            }
            onRoomListLoaded(msg);
            break;

        case 1006:
            logger.info("REFRESH_COLLECTION_ROOM_LIST_FAILED");
            if (!isLoaded) {
                activity.showLoading(false, contentLayout);
            }

            // A failed footer load sets isLoaded, so loadMore does not retry. A failed refresh
            // leaves it false, so the next loadMore tries again. Both spinners are then ended,
            // since the request may have come from either direction.
            if (!isRefresh) {
                isLoaded = true;
            } else {
                isLoaded = false;
            }

            listView.finishRefresh();

            listView.onRefreshComplete();

            break;

        case 1016:
            logger.info("CANCEL_COLLECTED_ROOM_SUCCESS: pos:---------" + msg.arg2);
            // arg2 is the index of the row to drop. remove(int) removes by position, not by
            // object.
            roomList.remove(msg.arg2);
            adapter.notifyDataSetChanged();
            ToastUtils.showToast(activity, activity
                    .getString(R.string.cancel_collect_room_success),
                    Toast.LENGTH_SHORT);
            updateEmptyView();
            break;

        case 1017:
            logger.info("CANCEL_COLLECTED_ROOM_FAILED");
            ToastUtils.showToast(activity, activity
                    .getString(R.string.cancel_collect_room_failed),
                    Toast.LENGTH_SHORT);
            break;

        default:
            break;
        }
    }

    private void updateEmptyView() {
        // An empty list shows the placeholder text and clears isLoaded, so a later loadMore
        // reloads from the start.
        if (roomList.size() == 0) {
            isLoaded = false;
            CheckViewHelper.showPlainEmpty(activity, contentLayout,
                    activity.getString(R.string.have_not_collect_room));
        } else {
            CheckViewHelper.hideCheckView(contentLayout);
        }
    }

    /**
     * Called from every onShow, so the views, listeners and adapter are attached again each time
     * the page is shown. The adapter wraps roomList itself, and changes appear after
     * notifyDataSetChanged. Header and footer refresh both start enabled.
     */
    private void initViews() {
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_select_contracts_content);
        listView = (PullToRefreshForListView) rootView.findViewById(R.id.ptrf_listview_select_contracts);
        contentList = (ListView) listView.getRefreshableView();
        listView.setOnHeaderRefreshListener(headerRefreshListener);
        listView.setOnFooterRefreshListener(footerRefreshListener);
        listView.setCanNotHeaderRefresh(false);
        listView.setCanNotFootRefresh(false);
        adapter = new RoomListAdapter(activity, roomList, false);
        contentList.setAdapter(adapter);
        contentList.setOnItemClickListener(itemClickListener);
        contentList.setOnItemLongClickListener(itemLongClickListener);
    }

    @Override
    public void onCommand(int cmd) {
    }

    @Override
    public int getLayoutId() {
        return R.id.tv_select_attention;
    }

    @Override
    public void onShow() {
        // Views must exist before loadMore or onMessage touch listView. Resetting isLoaded makes
        // the next loadMore do a full reload.
        initViews();
        isLoaded = false;
    }

    @Override
    public void loadMore() {
        // Runs only while nothing is loaded. It shows the loading indicator over the content and
        // requests a refresh from offset 0.
        if (isLoaded) {
            return;
        }

        activity.showLoading(true, contentLayout);
        requestRoomList(true);
    }
}
