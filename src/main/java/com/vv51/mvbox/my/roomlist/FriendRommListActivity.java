/*
 * Lists the rooms of the current user's friends. onCreate inflates the layout and sets
 * currentUser, then initialize refreshes the room config if needed, builds the list and issues one
 * GET for the friend-room URL, handled by FriendRoomListResponseCallback. parseRoomList turns a
 * JSON object's "rooms" array into RoomInfo entries, replaces roomList and signals message 1 to
 * the handler built from FriendRoomListHandler. Pulling down the header triggers a refresh
 * listener, and footer refresh is disabled.
 */
package com.vv51.mvbox.my.roomlist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.FriendRoomAdapter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.RoomInfo;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.vvshow.config.IVVRoomConfig;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class FriendRommListActivity extends BaseFragmentActivity {
    private ImageView backButton;
    private View rootView;
    PullToRefreshForListView listView;
    TextView emptyView;
    ShowMaster masterManager;

    private IVVRoomConfig roomConfig;
    private TextView marqueeText;
    private Logger logger = new Logger(VisitedRoomListFragment.class.getName());
    List<RoomInfo> roomList = new ArrayList<RoomInfo>();
    FriendRoomAdapter adapter;
    int selectedIndex;
    Handler handler = new FriendRoomListHandler(this);
    private AdapterView.OnItemClickListener itemClickListener = new FriendRoomItemClickListener(this);
    private UserInfoManager currentUser;
    private ConfigSource requestManager;
    RelativeLayout contentLayout;
    private HeaderRefreshListener refreshListener = new FriendRoomHeaderRefreshListener(this);

    /**
     * All rooms are parsed into a separate list first, so roomList is cleared only after every
     * entry has been converted.
     */
    void parseRoomList(JSONObject jonRoomList) {
        JSONArray roomArray = jonRoomList.getJSONArray("rooms");
        List rooms = new ArrayList();
        for (int index = 0; index < roomArray.size(); index++) {
            JSONObject room = roomArray.getJSONObject(index);
            rooms.add(RoomInfo.fromJson(room));
        }
        roomList.clear();
        roomList.addAll(rooms);
        // Instead of touching the adapter here, the update is signalled as message 1 to the
        // handler.
        Message message = handler.obtainMessage(1);
        message.what = 1;
        handler.sendMessage(message);
    }

    private void initialize() {
        roomConfig = getService(IVVRoomConfig.class);
        // The room config is fetched again when it is absent.
        if (roomConfig.getRoomConfig() == null) {
            roomConfig.reGetRoomConfig();
        }
        marqueeText = (TextView) rootView.findViewById(R.id.marquee_textview);
        marqueeText.setText(R.string.friend_room);
        marqueeText.setVisibility(View.VISIBLE);
        initViews();
        // requestRoomList needs requestManager here and currentUser from onCreate, so both must be
        // set before the call at the end.
        requestManager = getService(ConfigSource.class);
        showLoading(true, contentLayout);
        masterManager = getService(ShowMaster.class);
        requestRoomList();
    }

    private void initViews() {
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_select_contracts_content);
        listView = (PullToRefreshForListView) rootView.findViewById(R.id.vp_friend_listview);
        emptyView = (TextView) rootView.findViewById(R.id.tv_noroomlist);
        backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        adapter = new FriendRoomAdapter(this, roomList, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnHeaderRefreshListener(refreshListener);
        listView.setCanNotHeaderRefresh(false);
        listView.setCanNotFootRefresh(true);
        listView.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new FriendRoomBackClickListener(this));
    }

    public void requestRoomList() {
        // Builds the URL from the user's number and issues a GET whose reply goes to
        // FriendRoomListResponseCallback. The loading indicator is shown on every request,
        // including pull-down refreshes.
        logger.info("reqCollectVisitedRoom");
        showLoading(true, contentLayout);
        List<Object> params = new ArrayList<Object>();
        params.add(currentUser.getVvNum());
        String url = requestManager.getFriendRoomListUrl(params);
        NetRequest request = new NetRequest(true, true, this);
        request.get(url, new FriendRoomListResponseCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is restored from saved state, it finishes instead of rebuilding, and
        // none of its views or services are set up.
        if (savedInstanceState != null) {
            finish();
        } else {
            currentUser = (getService(LoginService.class)).getAccountModule();
            rootView = View.inflate(this, R.layout.activity_friend_room_list_layout, null);
            setContentView(rootView);
            initialize();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
