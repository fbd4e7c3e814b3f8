/*
 * Shows or hides the password views when the password switch changes, and flags the form for a
 * save check. RoomSetViewBinder also calls it directly to apply the loaded room's setting.
 */
package com.vv51.mvbox.vvshow.roomset;

import android.view.View;

import com.vv51.mvbox.selfview.ToggleListener;

class RoomSetSwitchListener implements ToggleListener {

    final RoomSetActivity activity;

    RoomSetSwitchListener(RoomSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        activity.needsSaveCheck = true;
        // If on is turned on, set visibility of password stuff
        if (on) {
            activity.passwordLayout.setVisibility(View.VISIBLE);
            activity.passwordEdit.setVisibility(View.VISIBLE);
            activity.passwordLine.setVisibility(View.VISIBLE);
        }
        else {
            activity.passwordLayout.setVisibility(View.GONE);
            // The line under the field is set INVISIBLE rather than GONE, so it keeps its space in
            // the layout.
            activity.passwordLine.setVisibility(View.INVISIBLE);
            activity.passwordEdit.setVisibility(View.GONE);
            // The keyboard is hidden only when some view holds focus, because its window token is
            // needed for the call.
            if(activity.getCurrentFocus()!=null){
                activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        0);
            }
        }
    }
}
