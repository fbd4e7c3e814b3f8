/*
 * Handles the user-info popup. Closing hides userInfoPanelLayout with INVISIBLE, so it keeps its
 * layout space, and unbinds the panel's user. Actions are forwarded to the activity's
 * onUserAction.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvshow.ui.show.audience.PopupActionListener;
import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;

class ShowPopupActionListener implements PopupActionListener {

    final ShowActivity activity;
    
    ShowPopupActionListener(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.userInfoPanelLayout.setVisibility(View.INVISIBLE);
        activity.userInfoPanel.bindUser(null);
    }

    @Override
    public void onAction(UserFlags user, int action) {
        // Action 3 leaves the panel open; every other action closes it first.
        if (action != 3) {
            activity.userInfoPanelLayout.setVisibility(View.INVISIBLE);
            activity.userInfoPanel.bindUser(null);
        }
        if (action == 1) {
            activity.onUserAction(action, user);
        } else {
            // Actions other than 1 require the user to still be in the room's user set; otherwise
            // only a toast is shown.
            if (activity.showMaster.getShowManager().getAllDataSet().containsUser(user.getSequence())) {
                activity.onUserAction(action, user);
            } else {
                String message = String.format("该用户已离开房间");
                ToastUtils.showToast(activity.getBaseContext(), message, Toast.LENGTH_SHORT);
            }
        }
    }
}
