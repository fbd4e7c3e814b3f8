package com.vv51.mvbox.vvshow.roomset;

import android.os.Handler;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * Presenter for creating a new room: it prepares a default room in start() and sends the create
 * request, after an optional cover upload, through onUploaded().
 */
public class CreateRoomPresenter extends RoomImageUploader implements RoomSetPresenter {

    /*
    The handler takes care of the upload result (message 1) and of the results of the
    create request, which the response callback posts to it.
     */
    private final Handler.Callback handlerCallback = new CreateRoomHandlerCallback(this);
    /**
     * The response listener turns the retCode into handler messages 100, 101 or 102, followed by
     * message 0.
     */
    private final AbstractResponseListener responseCallback = new CreateRoomResponseCallback(this);

    /*
    The callback through which the view is updated with the room info and told when the
    operation is over.
     */
    RoomSetCallback callback;

    /*
    The default room information object, built in start().
     */
    private RoomInfo roomInfo;

    /**
     * Created at field initialisation, so it is bound to the looper of the thread that builds the
     * presenter.
     */
    Handler handler = new Handler(handlerCallback);

    public CreateRoomPresenter(BaseFragmentActivity activity) {
        super(activity);
    }

    @Override
    protected Handler getHandler() {
        return handler;
    }

    @Override
    protected void onUploaded(RoomInfo roomInfo) {
        /*
        Construct the params of the create request and kick off the request immediately.
         */
        List<Object> params = new ArrayList<>();

        // The order of the values added below is the order of the create request parameters, so
        // adding or reordering values changes the request.
        params.add(roomInfo.getUserId());

        logger.info("RoomName");
        params.add(roomInfo.getRoomName());

        logger.info("RoomPassword");
        params.add(roomInfo.getRoomPwd());

        logger.info("RoomNotice");
        params.add(roomInfo.getBroadcastInfo());

        logger.info("RoomCover");
        params.add(roomInfo.getRoomIcon());

        logger.info("AccessPriv");
        params.add(roomInfo.getAccessPriv());

        logger.info("MicPriv");
        params.add(roomInfo.getMicPriv());

        logger.info("VisitorPriv");
        params.add(roomInfo.getVisitorPriv());

        logger.info("IsNeedPassword");
        params.add(roomInfo.getNeedPassword());

        String url = RoomParams.createRoomParams(serverConfig, params);
        // The result comes back through responseCallback, which posts messages to handler.
        new NetRequest(true, true, activity).get(url, responseCallback);
    }

    @Override
    public void setCallback(RoomSetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void saveRoom(File coverTempFile, RoomInfo roomInfo) {
        /*
        Perform an upload of the image associated with this room...
         */
        roomInfo.setUserId(this.roomInfo.getUserId());

        // Without a new cover file, the icon of the default room from start() is kept.
        if (coverTempFile == null) {
            // We don't need to make any upload because the cover did not change!
            roomInfo.setRoomIcon(this.roomInfo.getRoomIcon());

            // Kick off the netrequest - which will send a result to the handler once done...
            onUploaded(roomInfo);
        }
        else {
            // We need to upload a file. onUploaded() will be called upon completion...
            uploadImage(5, coverTempFile, "jpg", roomInfo);
        }
    }

    @Override
    public void start() {
        /*
        Construct a new RoomInfo object from the login information and call back to the
        activity with it without waiting for anything to load.
         */
        try {
            this.roomInfo = new RoomInfo();

            // Any failure here, such as a uid that is not a number, lands in the catch block and
            // closes the activity.
            roomInfo.setUserId(Integer.valueOf(loginHelper.getAccountModule().getVvNum()));
            roomInfo.setRoomName(loginHelper.getAccountModule().getNickName() + activity.getString(R.string.userNameRoom));
            roomInfo.setRoomPwd("");
            roomInfo.setBroadcastInfo("");
            roomInfo.setRoomIcon(loginHelper.getAccountModule().getHeadIcon());
            roomInfo.setAccessPriv(0);
            roomInfo.setMicPriv(0);
            // The defaults are open access (0), mic for everybody (0), visitors allowed (1) and no
            // password (0).
            roomInfo.setVisitorPriv(1);
            roomInfo.setNeedPassword(0);

            // callback must already be set through setCallback(), or the call throws and the
            // activity is finished.
            callback.onRoomInfoLoaded(roomInfo);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            activity.finish();
        }
    }

    @Override
    public void release() {
        /*
        Sends the create request for the default room, unless the network is down.
         */
        if (!networkHelper.isConnected()) {
            ToastUtils.showToast(activity, activity.getString(R.string.ui_show_send_msg_network_not_ok), Toast.LENGTH_SHORT);
        } else{
            // Sends the default roomInfo from start(), not values edited by the user, because this
            // presenter is skippable.
            onUploaded(roomInfo);
        }
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.createRoom);
    }

    @Override
    public boolean isSkippable() {
        return true;
    }
}
