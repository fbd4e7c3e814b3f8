/*
 * Shows a paged list of rooms the user has visited inside a tab. onShow binds the views, shows
 * loading and requests the first page. loadRooms posts operation 1000 with the user's vvNum,
 * beginIndex and a page size of 30. Results come back through onMessage, where
 * handleRoomListResponse advances beginIndex and replaces or appends rows. Dialog actions post
 * delete and collect operations whose outcomes also arrive in onMessage, with msg.arg2 as the row
 * index in rooms.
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
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class VisitedRoomListFragment extends BaseViewAction implements ContractTab {
	private Logger log = new Logger(VisitedRoomListFragment.class.getName());
	private ListView listView;
	private RoomListAdapter adapter;
	private RoomOperationDialog deleteDialog;
	/**
	 * Backing list shared with the adapter; each change here is followed by notifyDataSetChanged.
	 */
	private List<RoomInfo> rooms = new ArrayList<RoomInfo>();

	/**
	 * True when the request in flight is a refresh and false for a next-page load; it decides
	 * whether results replace or append.
	 */
	private boolean refreshing = true;
	private boolean canLoadMore = true;
	/**
	 * True once a refresh has delivered rows. While false, loadMore reloads and load results hide
	 * the loading overlay. It turns false again when the list becomes empty.
	 */
	private boolean hasRooms = false;
	
	/**
	 * Offset of the next page to request. It is package-visible so the header refresh listener can
	 * reset it.
	 */
	int beginIndex = 0;
	
	private FooterRefreshListener footerRefreshListener = new VisitedRoomFooterRefreshListener(this);

	private HeaderRefreshListener headerRefreshListener = new VisitedRoomHeaderRefreshListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new VisitedRoomItemClickListener(this);
	private AdapterView.OnItemLongClickListener itemLongClickListener = new VisitedRoomItemLongClickListener(this);

	UserInfoManager currentUser;
	private RelativeLayout contentLayout;
	private PullToRefreshForListView refreshLayout;
	private View rootView;

	/**
	 * Reads the current account once. Its vvNum is the first parameter of every request this
	 * fragment and its dialogs post.
	 */
	public VisitedRoomListFragment(BaseFragmentActivity activity, View parent) {
		super(activity);
		this.rootView = parent;
		currentUser = activity.getService(LoginService.class).getAccountModule();
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onCommand(int operation) {
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 1003:
			log.debug("REFRESH_VISITED_ROOM_LIST");
			if (!hasRooms) activity.showLoading(false, contentLayout);
			handleRoomListResponse(msg);
			break;
		case 1004:
			log.debug("REFRESH_VISITED_ROOM_LIST_FAILED");
			if (!hasRooms) activity.showLoading(false, contentLayout);
			// A failed next-page load keeps the existing rows counted as present, while a failed
			// refresh leaves none counted.
			if (!refreshing) {
				hasRooms = true;
			} else {
				hasRooms = false;
			}
			refreshLayout.finishRefresh();
			refreshLayout.onRefreshComplete();
			break;
		case 1010:
			log.debug("COLLECT_VISITED_ROOM_SUCCESS");
			// msg.arg2 indexes rooms; an index outside the list throws IndexOutOfBoundsException.
			rooms.get(msg.arg2).setCollect(1);
			ToastUtils.showToast(activity, activity.getString(R.string.collect_room_success), Toast.LENGTH_SHORT);
			break;
		case 1011:
			log.debug("COLLECT_VISITED_ROOM_FAILED");
			ToastUtils.showToast(activity, activity.getString(R.string.collect_room_failed), Toast.LENGTH_SHORT);
			break;
		case 1019:
			log.debug("COLLECT_VISITED_ROOM_FAILED");
			ToastUtils.showToast(activity, activity.getString(R.string.collect_room_overflow), Toast.LENGTH_SHORT);
			break;
		case 1013:
			log.debug("DELETE_VISITED_ROOM_RECORD_SUCCESS: " + msg.arg2);
			// arg2 is an int, so this removes the row at that index rather than a matching object.
			rooms.remove(msg.arg2);
			adapter.notifyDataSetChanged();
			ToastUtils.showToast(activity, activity.getString(R.string.delete_room_record_success), Toast.LENGTH_SHORT);
			updateEmptyView();
			break;
		case 1014:
			log.debug("DELETE_VISITED_ROOM_RECORD_FAILED");
			ToastUtils.showToast(activity, activity.getString(R.string.delete_room_record_failed), Toast.LENGTH_SHORT);
			break;
		case 1016:
			// cancel collect succeeded
			rooms.get(msg.arg2).setCollect(0);
			ToastUtils.showToast(activity, activity.getString(R.string.cancel_collect_room_success), Toast.LENGTH_SHORT);
			break;
		case 1017:
			// cancel collect failed
			ToastUtils.showToast(activity, activity.getString(R.string.cancel_collect_room_failed), Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
	}

	@Override
	public void onShow() {
		// The views are rebound and the first page requested again on every show.
		initViews();
		hasRooms = false;
		activity.showLoading(true, contentLayout);
		loadRooms(true);	
	}
	
	@Override
	public int getLayoutId() {
		return R.id.tv_select_friend;
	}
	
	private void initViews() {
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_select_contracts_content);
		refreshLayout = (PullToRefreshForListView) rootView.findViewById(R.id.ptrf_listview_select_contracts);
		refreshLayout.setOnHeaderRefreshListener(headerRefreshListener);
		refreshLayout.setOnFooterRefreshListener(footerRefreshListener);
		refreshLayout.setCanNotHeaderRefresh(false);
		refreshLayout.setCanNotFootRefresh(false);
		
		listView = (ListView) refreshLayout.getRefreshableView();
		adapter = new RoomListAdapter(activity, rooms, true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(itemLongClickListener);
	}
	
	/**
	 * Reloads only when no rows are held, so a tab already showing rooms is not fetched again.
	 */
	@Override
	public void loadMore() {
		if (!hasRooms)
			loadRooms(true);
	}

	/**
	 * A refresh resets beginIndex to 0 and sets canLoadMore; a next-page load reuses the offset
	 * left by the last response.
	 */
	void loadRooms(boolean refresh) {
		this.refreshing = refresh;
		if (refreshing) {
			beginIndex = 0;
			canLoadMore = true;
		}
		log.debug("m_initReqBeginIndex: " + beginIndex);
		List<Object> paramsList = new ArrayList<Object>();
		paramsList.add(currentUser.getVvNum());
		paramsList.add(beginIndex);
		paramsList.add(30);
		// request a page of visited rooms
		postMessage(1000, paramsList);
	}

	void showDeleteRecordDialog(RoomInfo roomInfo, int pos) {
		log.debug("showDeleteVisitedRoomRecord: pos: --->> " + pos);
		log.debug("showDeleteVisitedRoomRecord: roomName: --->> " + roomInfo.getRoomName());

		if (null != deleteDialog) {
			deleteDialog = null;
		}
		// A new dialog and RoomOperationHandler are built on each long press, so the handler holds
		// this room and position.
		deleteDialog = new RoomOperationDialog(new RoomOperationHandler(this, roomInfo, pos));
		// The second label follows the room's collect flag: 0 offers collecting, and any other
		// value offers cancelling.
		deleteDialog.show(activity, roomInfo.getRoomName(),
				activity.getString(R.string.delete_visited_room_record),
				roomInfo.getCollect() == 0 ? activity.getString(R.string.collect_visited_room)
						: activity.getString(R.string.cancel_collect_room));
	}

	private void handleRoomListResponse(Message msg) {
		// msg.obj must be an ArrayList; the element type is not checked at this cast.
		List<RoomInfo> roomsFromServer = (ArrayList<RoomInfo>) msg.obj;

		// Example: from beginIndex 0, a reply of 12 rooms sets canLoadMore true and beginIndex 12,
		// and a reply of 30 sets canLoadMore false and beginIndex 30. An empty reply leaves
		// beginIndex unchanged.
		if (roomsFromServer.size() < 30) {
			canLoadMore = true;
			beginIndex += roomsFromServer.size();
		} else {
			canLoadMore = false;
			beginIndex += 30;
		}
		// A refresh clears the old rows and stops the header indicator; a next-page load keeps
		// them and stops the footer indicator.
		if (refreshing) {
			hasRooms = true;
			rooms.clear();
			refreshLayout.finishRefresh();
		} else {
			refreshLayout.onRefreshComplete();
		}

		rooms.addAll(roomsFromServer);
		adapter.notifyDataSetChanged();
		updateEmptyView();
		// canLoadMore is passed straight to setCanNotFootRefresh.
		refreshLayout.setCanNotFootRefresh(canLoadMore);
	}

	/**
	 * When no rows remain, shows the have_not_visited_room placeholder and clears hasRooms, so the
	 * next loadMore reloads. Otherwise it removes the placeholder.
	 */
	private void updateEmptyView() {
		if (rooms.size() == 0) {
			hasRooms = false;
			CheckViewHelper.showPlainEmpty(activity, contentLayout, activity.getString(R.string.have_not_visited_room));
		} else {
			CheckViewHelper.hideCheckView(contentLayout);
		}
	}
}
