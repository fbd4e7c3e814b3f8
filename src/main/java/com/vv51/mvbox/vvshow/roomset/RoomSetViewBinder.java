package com.vv51.mvbox.vvshow.roomset;

import android.view.View;

import com.vv51.mvbox.util.StringUtils2;

/**
 * Fills the room set views from a RoomInfo and ends the screen when the presenter reports that it
 * is done.
 */
class RoomSetViewBinder implements RoomSetCallback {

    final RoomSetActivity activity;

    RoomSetViewBinder(RoomSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRoomInfoLoaded(RoomInfo roomInfo) {
        /*
        Bind the loaded room information to the views.
         */
        activity.originalRoomInfo = roomInfo;

        activity.roomNameEdit.setText(roomInfo.getRoomName());

        /*
        The text watcher is added only after the initial text has been set.
         */
        activity.roomNameEdit.addTextChangedListener(activity.nameTextWatcher);

        if (activity.roomType == 0) {
            // Put the cursor three characters before the end of the name.
            activity.roomNameEdit.requestFocus();
            // A name with fewer than three characters puts the cursor at the start.
            activity.roomNameEdit.setSelection(Math.max(0, activity.roomNameEdit.length() - 3));
        }

        if (roomInfo.getNeedPassword() == 0) {
            // This room isn't password protected - set the switchbox to being off and
            // perform the expected logic for when it's turned off.
            activity.passwordSwitch.setSwitchStatus(false);
            activity.switchListener.onToggle(false);
            activity.passwordEdit.setVisibility(View.GONE);
        } else {
            // Now we know that this room is password protected - turn the switch on and
            // perform the on logic...
            activity.passwordSwitch.setSwitchStatus(true);
            activity.switchListener.onToggle(true);

            // The password watcher is attached only when a password is already set.
            activity.passwordEdit.addTextChangedListener(activity.nameTextWatcher);
        }

        activity.passwordEdit.setText(roomInfo.getRoomPwd());

        activity.noticeEdit.setText(roomInfo.getBroadcastInfo());

        // The notice watcher is also attached after setText, for the same reason.
        activity.noticeEdit.addTextChangedListener(activity.nameTextWatcher);

        /*
        If the room has no cover, the default cover image is shown.
         */
        if (StringUtils2.isEmpty(roomInfo.getRoomIcon())) {
            // Load the default cover image for the room
            activity.imageHelper.displayImage(activity.coverImage, activity.roomConfig.getRoomConfig().getDefaultCoverUrl());
        }
        else {
            // Load the predefined room cover image...
            activity.imageHelper.displayImage(activity.coverImage, roomInfo.getRoomIcon());
        }

        // Setting the radio buttons fires the type and mic listeners, which change needsSaveCheck
        // and the privilege fields.
        switch (roomInfo.getAccessPriv()) {
            case 0:
                activity.anybodyRadio.setChecked(true);
                break;

            case 1:
                activity.linkmanRadio.setChecked(true);
                break;

            case 2:
                activity.attentionRadio.setChecked(true);
                break;
        }

        switch (roomInfo.getMicPriv()) {
            case 0:
                activity.everybodyRadio.setChecked(true);
                break;

            case 1:
                activity.managerRadio.setChecked(true);
                break;
        }

        // Configure the visitorPriv stuff.
        switch (roomInfo.getVisitorPriv()) {
            case 0:
                activity.touristSwitch.setSwitchStatus(false);
                break;

            case 1:
                activity.touristSwitch.setSwitchStatus(true);
                break;
        }

        // Nothing has been changed by the user yet.
        activity.needsSaveCheck = false;
        activity.showLoading(false);
    }

    @Override
    public void onDataReady() {
        activity.showLoading(false);
        activity.needsSaveCheck = false;
        activity.finish();
    }
}
