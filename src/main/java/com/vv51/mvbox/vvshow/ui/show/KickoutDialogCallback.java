/*
 * Confirm handler of the kick-out dialog. It checks that the target is still in the room, then
 * calls sendBlackList with a value that depends on which radio button is checked. It closes the
 * dialog unless an input or limit check returns early.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvshow.config.UserPopdomAbilityConfig;
import com.vv51.mvbox.vvshow.ui.common.dialog.DialogActivity;
import com.vv51.mvbox.vvshow.ui.common.dialog.DialogActionListener;
import com.vv51.mvbox.vvshow.ui.show.chat.data.RoomLoginUserInfo;

import net.m618070.k70e43.R;

class KickoutDialogCallback implements DialogActionListener {

    final ShowActivity activity;
    final long userId;
    final RadioButton permanentBox;
    final RadioButton hoursBox;
    final EditText hoursInput;
    final RadioButton noBanBox;
    
    KickoutDialogCallback(ShowActivity activity, long userId, 
            RadioButton permanentBox, RadioButton hoursBox, EditText hoursInput, RadioButton noBanBox) {
        this.activity = activity;
        this.userId = userId;
        this.permanentBox = permanentBox;
        this.hoursBox = hoursBox;
        this.hoursInput = hoursInput;
        this.noBanBox = noBanBox;
    }
    
    @Override
    public void onConfirm(DialogActivity cactivity) {
        // Without showMaster, nothing is sent and the dialog just closes. The same happens when no
        // radio button is checked.
        if (activity.showMaster != null) {
            // If the user has already left, a toast is shown and the dialog closes without sending
            // a request.
            if (!activity.showMaster.getShowManager().getAllDataSet().containsUser(userId)) {
                String tips = cactivity.getString(R.string.kickout_room_failed);
                ToastUtils.showToast(cactivity, tips, Toast.LENGTH_SHORT);
                cactivity.finish();
                return;
            }

            if (permanentBox.isChecked()) {
                // The first option sends the fixed value 5, the hours option sends hours*60, and
                // the last option sends 0.
                activity.showMaster.sendBlackList(userId, 5);
            } else if (hoursBox.isChecked()) {
                String hoursStr = hoursInput.getText().toString();
                // Empty input, or text that is not a whole number, returns with the dialog still
                // open.
                if (hoursStr.length() == 0)
                    return;
                int hours;
                try {
                    hours = Integer.valueOf(hoursStr);
                } catch (NumberFormatException e) {
                    return;
                }
                
                RoomLoginUserInfo myself = activity.showMaster.getShowManager().getRoleDataSet().getUserDataSet();
                // Roles are tested from the room-master threshold down, so the first threshold
                // reached sets the cap: 168 hours at the room-master threshold and 72 at the op
                // threshold. Roles below both thresholds have no cap here. A value over the cap
                // shows a toast and leaves the dialog open.
                if (myself.getRole() >= UserPopdomAbilityConfig.kROLE_ROOM_MASTER) {
                    if (hours > 168) {
                        String message = cactivity.getString(R.string.room_master_max_kickout_hours);
                        ToastUtils.showToast(cactivity, message, Toast.LENGTH_SHORT);
                        return;
                    }
                } else if (myself.getRole() >= UserPopdomAbilityConfig.kROLE_ROOM_OP) {
                    if (hours > 72) {
                        String message = cactivity.getString(R.string.manager_max_kickout_hours);
                        ToastUtils.showToast(cactivity, message, Toast.LENGTH_SHORT);
                        return;
                    }
                }
                // Example: 24 hours sends 1440.
                activity.showMaster.sendBlackList(userId, hours * 60);
            } else if (noBanBox.isChecked()) {
                activity.showMaster.sendBlackList(userId, 0);
            }
        }
        cactivity.finish();
    }

    @Override
    public void onCancel(DialogActivity cactivity) {
        cactivity.finish();
    }
}
