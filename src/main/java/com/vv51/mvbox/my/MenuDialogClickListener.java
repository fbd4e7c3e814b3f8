/*
 * Sends taps in the menu dialog to the callback held in MenuDialogActivity's static listener
 * field, then closes the dialog. Each action button except cancel logs a tracking event before
 * calling the callback. Cancel and the blank area skip tracking. While the listener is null, any
 * tap only closes the dialog.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class MenuDialogClickListener implements View.OnClickListener {
    final MenuDialogActivity activity;

    MenuDialogClickListener(MenuDialogActivity menuDialogActivity) {
        activity = menuDialogActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Checked first, so no branch below can call through a null listener.
        if (MenuDialogActivity.listener == null) {
            activity.finish();
            return;
        }
        switch (view.getId()) {
            case R.id.bt_download_my:
                activity.trackingService.logTimed(MineTag.getValue(), MineStatEvents.MY_MENU, MineStatEvents.DOWNLOAD);
                MenuDialogActivity.listener.download(activity);
                // Download also switches off the dialog's download state through
                // setDownloadEnabled before it closes.
                activity.setDownloadEnabled(false);
                activity.finish();
                return;
            case R.id.bt_cancel_mene_my:
                MenuDialogActivity.listener.cancelMenu(activity);
                activity.finish();
                return;
            case R.id.bt_favourite:
                activity.trackingService.logTimed(MineTag.getValue(), MineStatEvents.MY_MENU, MineStatEvents.FAVOURITE);
                // toggleFavour returns the new state: true shows the added message and false the
                // removed one, and the same value goes to setLikeState.
                boolean addFavour = MenuDialogActivity.listener.toggleFavour(activity);
                ToastUtils.showToast(activity, activity.getString(addFavour ? R.string.has_add_to_my_favour_list : R.string.cancel_to_my_favour_list), Toast.LENGTH_SHORT);
                activity.setLikeState(addFavour);
                activity.finish();
                return;
            case R.id.bt_addTo_my:
                activity.trackingService.logTimed(MineTag.getValue(), MineStatEvents.MY_MENU, MineStatEvents.ADD_TO);
                MenuDialogActivity.listener.addToList(activity);
                activity.finish();
                return;
            case R.id.bt_songrecord_my:
                activity.trackingService.logTimed(MineTag.getValue(), MineStatEvents.MY_MENU, MineStatEvents.SONG_RECORD);
                MenuDialogActivity.listener.openSongRecord(activity);
                activity.finish();
                return;
            case R.id.bt_singer_my:
                activity.trackingService.logTimed(MineTag.getValue(), MineStatEvents.MY_MENU, MineStatEvents.SINGER);
                MenuDialogActivity.listener.openSinger(activity);
                activity.finish();
                return;
            case R.id.bt_listen_my:
                activity.trackingService.logTimed(MineTag.getValue(), MineStatEvents.MY_MENU, MineStatEvents.LISTEN);
                MenuDialogActivity.listener.openListen(activity);
                activity.finish();
                return;
            // A tap on the blank area closes the dialog without calling the listener.
            case R.id.blank:
                activity.finish();
                return;
            // Any other view id leaves the dialog open and does nothing.
            default:
                return;
        }
    }
}
