/*
 * Drives the edit-room screen. start() queries the current room, and saveRoom() uploads a new
 * cover if there is one before onUploaded() builds the update. onUploaded() clears two result
 * flags, sends a changed mic privilege through ShowMaster with a limit listener attached, and
 * sends the update as an HTTP GET. The load, limit, update and Handler callbacks are all built
 * with this presenter. finishUpdate() shows a toast, sets the activity result and tells the view
 * once both flags are set, so setCallback() must come first.
 */
package com.vv51.mvbox.vvshow.roomset;

import android.os.Handler;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.vvshow.services.RoomMessageHandler;
import com.vv51.mvbox.vvshow.ui.show.chat.RoomUserManager;
import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * Presenter for editing an existing room: it loads the room, then sends a mic limit through
 * ShowMaster and an update request, and ends once both results are in.
 */
public class EditRoomPresenter extends RoomImageUploader implements RoomSetPresenter {

    /**
     * 0 means the intent carried no room; the constructor then finishes the activity.
     */
    private int roomId;

    RoomSetCallback view;

    /**
     * This listener stays registered on ShowMaster only from a mic change until finishUpdate()
     * sees both results.
     */
    private final RoomMessageHandler limitCallback = new RoomSetLimitCallback(this);
    private final AbstractResponseListener loadCallback = new RoomSetLoadCallback(this);
    private final AbstractResponseListener updateCallback = new RoomSetUpdateCallback(this);
    /**
     * Built in the constructor, after all field initializers have run, so handlerCallback is
     * already set; getHandler() hands it to the uploader base class.
     */
    Handler handler;

    private ShowMaster masterService;

    // States - if roomInfoOk is true and roomPermOk is true, then we should finish ok...
    Boolean roomInfoOk;
    /**
     * null means the result is still pending, while true or false is the outcome; finishUpdate()
     * acts only when both are set.
     */
    Boolean roomPermOk;

    // Holds the current room information object.
    RoomInfo currentRoom = new RoomInfo();

    private final Handler.Callback handlerCallback = new RoomSetHandlerCallback(this);

    public EditRoomPresenter(BaseFragmentActivity activity) {
        super(activity);
        handler = new Handler(handlerCallback);

        // The room id comes with the intent.
        roomId = activity.getIntent().getIntExtra("roomId", 0);

        // A roomId of 0 finishes the activity, but the constructor still goes on to the service
        // lookup.
        if (roomId == 0) {
            activity.finish();
        }

        // This lookup runs even when the activity was just finished for a missing room id.
        masterService = activity.getService(ShowMaster.class);
    }

    private boolean hasRoomPrivilege(long visitorId) {
        // Looks up the user in the room and checks the type code of the user.
        RoomUserManager manager = masterService.getShowManager().getAllDataSet();
        if (manager != null) {
            UserFlags flags = manager.getUserById(visitorId);
            // Type codes of 23 and up count as having room privilege; a user who is not found has
            // none.
            return flags != null && flags.getTypeCode() >= 23;
        }
        return false;
    }

    final void finishUpdate() {
        // We want to ensure that both roomInfoOk and roomPermOk are set to something before
        // we go back to the view to inform it of the updates.
        if (roomInfoOk != null && roomPermOk != null) {
            // The limit listener is removed only after both results are in.
            masterService.removeListener(limitCallback);

            // Both flags are non-null here, so unboxing them cannot throw.
            if (roomInfoOk && roomPermOk) {
                ToastUtils.showToast(activity, activity.getString(R.string.roomset_refresh_ok), Toast.LENGTH_SHORT);
            }
            else {
                ToastUtils.showToast(activity, activity.getString(R.string.room_set_error), Toast.LENGTH_SHORT);
            }

            // The same result code is set whether the update succeeded or not; only the toast
            // differs.
            activity.setResult(10101);
            view.onDataReady();

            // Reset so that a late message 0 does not report the same update twice.
            roomInfoOk = null;
            roomPermOk = null;
        }
    }

    @Override
    protected Handler getHandler() {
        return handler;
    }

    @Override
    protected void onUploaded(RoomInfo roomInfo) {
        // Invalidate all that was done before - we have something pending now!
        roomInfoOk = null;
        // Clearing both flags first keeps results from an earlier save from completing this one.
        roomPermOk = null;

        // A changed mic privilege is sent through the room service.
        if (currentRoom.getMicPriv() != roomInfo.getMicPriv()) {
            // The listener is added before the limit is sent, so a fast reply is not missed.
            masterService.addListener(limitCallback);
            // If the limit cannot be sent, the mic part is counted as failed right away.
            if (!masterService.sendRoomLimit(roomInfo.getMicPriv())) {
                // A failed send marks the mic part failed and posts message 0 to the handler right
                // away.
                roomInfoOk = false;
                handler.sendEmptyMessage(0);
            }
        }
        else {
            // An unchanged mic privilege counts as success without any message.
            roomInfoOk = true;
        }

        List<Object> rawParams = new ArrayList<>();

        // See if we can update the room at all...
        long ourId = Long.parseLong(loginHelper.getAccountModule().getVvNum());

        // The user id was set from the account's vvNum in saveRoom().
        rawParams.add(roomInfo.getUserId());
        rawParams.add(roomId);

        // With privilege, fields that did not change are sent as null so the server leaves them
        // alone.
        if (hasRoomPrivilege(ourId)) {
            // Change to the new values when they happen to be changed, otherwise we set them
            // to null and thus remove them from the request.
            rawParams.add(currentRoom.getRoomName().equals(roomInfo.getRoomName()) ? null :
                    roomInfo.getRoomName());

            rawParams.add(currentRoom.getRoomPwd().equals(roomInfo.getRoomPwd()) ? null :
                    roomInfo.getRoomPwd());

            rawParams.add(currentRoom.getBroadcastInfo().equals(roomInfo.getBroadcastInfo()) ? null :
                    roomInfo.getBroadcastInfo());

            // When saveRoom() had no new cover it copied the current icon, so this comparison
            // sends null.
            rawParams.add(currentRoom.getRoomIcon().equals(roomInfo.getRoomIcon()) ? null :
                    roomInfo.getRoomIcon());

            // visitorPriv is only sent when the access privilege is 0.
            if  (currentRoom.getAccessPriv() != roomInfo.getAccessPriv()) {
                // A changed accessPriv is always sent; visitorPriv is only added when the new
                // access is 0.
                rawParams.add(roomInfo.getAccessPriv());
                // Current access 1 changed to 0 with visitorPriv 2 adds 0 then 2; a change from 0
                // to 1 adds 1 then null.
                rawParams.add(roomInfo.getAccessPriv() == 0
                        ? roomInfo.getVisitorPriv() : null);
            }
            else {
                // Unchanged access 0 sends access and visitorPriv again; unchanged nonzero access
                // sends two nulls.
                if (roomInfo.getAccessPriv() == 0) {
                    rawParams.add(roomInfo.getAccessPriv());
                    rawParams.add(roomInfo.getVisitorPriv());
                }
                else {
                    rawParams.add(null);
                    rawParams.add(null);
                }
            }

            // The parameter list always has roomInfo's userId, roomId and seven values, so
            // updateRoomParams gets the same shape either way.
            rawParams.add(currentRoom.getNeedPassword() == roomInfo.getNeedPassword() ? null :
                    roomInfo.getNeedPassword());

        }
        else {
            // Without the privilege only the password settings are sent.
            rawParams.add(null);
            // The password and its flag are always sent, even when they did not change.
            rawParams.add(roomInfo.getRoomPwd());
            // These nulls fill the broadcast, icon, access and visitor slots, so both branches
            // give nine entries in the same order.
            rawParams.add(null);
            rawParams.add(null);
            rawParams.add(null);
            rawParams.add(null);
            rawParams.add(roomInfo.getNeedPassword());
        }

        // The list holds its values by position, so a new field must be added at the same index in
        // both branches.
        String url = RoomParams.updateRoomParams(serverConfig, rawParams);
        // updateCallback receives the answer to this request.
        new NetRequest(true, true, activity).get(url, updateCallback);
    }

    @Override
    public void setCallback(RoomSetCallback callback) {
        this.view = callback;
    }

    /**
     * Integer.valueOf throws NumberFormatException when vvNum is not a decimal number, before
     * anything is sent.
     */
    @Override
    public void saveRoom(File coverTempFile, RoomInfo roomInfo) {
        /*
        Perform an upload of the image associated with this room...
         */
        roomInfo.setUserId(Integer.valueOf(loginHelper.getAccountModule().getVvNum()));

        // A null file means the cover was not changed, so the current icon is reused and no upload
        // is made.
        if (coverTempFile == null) {
            // We don't need to make any upload because the cover did not change!
            roomInfo.setRoomIcon(currentRoom.getRoomIcon());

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
        The current room information object is loaded from the server.
         */
        List<Object> params = new ArrayList<>();

        // The uid is passed as the raw string here, unlike saveRoom, which parses it.
        params.add(loginHelper.getAccountModule().getVvNum());
        // The room to load is the one named by the intent.
        params.add(roomId);

        String result = RoomParams.roomQueryParams(serverConfig, params);

        // loadCallback receives the room query answer.
        new NetRequest(true, true, activity).get(result, loadCallback);
    }

    @Override
    public void release() {
        // We do nothing...
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.room_set);
    }

    @Override
    public boolean isSkippable() {
        // Editing cannot be skipped, unlike creation.
        return false;
    }
}
