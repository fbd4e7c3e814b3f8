/*
 * Runs the network side of the room-list screens. Views send request messages, which
 * RoomMessageHandler turns into calls here. Each call builds a URL from the parameter list in
 * msg.obj through ConfigSource and issues a GET with NetRequest. A callback then posts a result
 * code back onto the same handler. onInit must run before any request, because it fetches the two
 * services these methods use.
 */
package com.vv51.mvbox.my.roomlist;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;

import java.util.ArrayList;
import java.util.Map;

public class RoomListPresenter extends ActionHandler {
    private ShowMaster masterService;
    private ConfigSource roomService;

    /**
     * Package-private so the response callbacks in this package can check replies against the
     * activity and write to the log.
     */
    BaseFragmentActivity activity;
    Logger logger = new Logger(RoomListPresenter.class.getName());

    public RoomListPresenter(BaseFragmentActivity activity) {
        this.activity = activity;
        // The callback field is initialised before this constructor body runs, so the Handler
        // receives a non-null callback. The Handler binds to the looper of the thread that
        // constructs the presenter.
        handler = new Handler(callback);
    }

    void enterRoom(Message msg) {
        Map<String, String> params = (Map<String, String>) msg.obj;
        // roomId arrives as a string and is parsed with Integer.valueOf, so a non-numeric id
        // throws NumberFormatException.
        masterService.connectRoom(activity, Integer.valueOf(params.get("roomId")), params.get("roomName"));
    }

    /**
     * isFriend only picks which tab id the result message is tagged with.
     */
    void cancelCollectRoom(Message msg, boolean isFriend) {
        logger.info("reqCancelCollectRoom");

        ArrayList<Object> param = (ArrayList<Object>) msg.obj;
        // arg2 holds the row position, which travels with the callback and comes back in the
        // result message.
        int position = msg.arg2;

        String url = roomService.getCancelCollectRoomUrl(param);

        NetRequest request = new NetRequest(true, true, activity);
        request.get(url, new CollectRoomToggleCallback(this, isFriend, position));
    }

    final void requestVisitedRooms(Message msg) {
        logger.info("reqVisitedRoomList");

        ArrayList<Object> params = (ArrayList<Object>) msg.obj;

        String url = roomService.getVisitedRoomListUrl(params);

        NetRequest request = new NetRequest(true, true, activity);
        request.get(url, new VisitedRoomCallback(this));
    }

    final void requestCollectionRooms(Message msg) {
        logger.info("reqCollectionRoomList");

        ArrayList<Object> params = (ArrayList<Object>) msg.obj;
        String url = roomService.getCollectionRoomListUrl(params);

        NetRequest request = new NetRequest(true, true, activity);
        request.get(url, new CollectionRoomCallback(this));
    }

    final void requestManagementRooms(Message msg) {
        logger.info("reqManagementRoomList");

        ArrayList<Object> params = (ArrayList<Object>) msg.obj;
        String url = roomService.getManagementRoomListUrl(params);

        NetRequest request = new NetRequest(true, true, activity);
        request.get(url, new ManagementRoomCallback(this));
    }

    /**
     * Uses a different URL and callback from cancelCollectRoom, and reports through codes 1013 and
     * 1014 instead of 1016 and 1017.
     */
    final void removeCollectedRoom(Message msg) {
        logger.info("reqCancelCollectRoom");

        ArrayList<Object> params = (ArrayList<Object>) msg.obj;
        int position = msg.arg2;
        String url = roomService.getRemoveCollectedRoomUrl(params);

        NetRequest request = new NetRequest(true, true, activity);
        request.get(url, new CancelCollectRoomCallback(this, position));
    }

    final void collectVisitedRoom(Message msg) {
        logger.info("reqCollectVisitedRoom");

        ArrayList<Object> params = (ArrayList<Object>) msg.obj;
        String url = roomService.getCollectVisitedRoomUrl(params);
        int position = msg.arg2;

        NetRequest request = new NetRequest(true, true, activity);
        request.get(url, new CollectVisitedRoomCallback(this, position));
    }

    private Handler.Callback callback = new RoomMessageHandler(this);

    @Override
    public void onInit() {
        roomService = activity.getService(ConfigSource.class);
        masterService = activity.getService(ShowMaster.class);
    }

    @Override
    public void onShow() {

    }
}
