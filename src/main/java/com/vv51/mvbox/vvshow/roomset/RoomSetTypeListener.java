/*
 * Maps the room access radio buttons to activity.accessPriv: anybody gives 0, linkman 1, attention
 * 2, and any other id 0. Every change flags the form for a save check. Only the anybody choice
 * shows the visitor privilege layout and image margin; every other branch hides them.
 */
package com.vv51.mvbox.vvshow.roomset;

import android.view.View;
import android.widget.RadioGroup;

class RoomSetTypeListener implements RadioGroup.OnCheckedChangeListener {

    // The RadioGroup offers onCheckedChanged callbacks
    final RoomSetActivity activity;

    RoomSetTypeListener(RoomSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        activity.needsSaveCheck = true;
        if (id == activity.anybodyRadio.getId()) {
            activity.accessPriv = 0;

            // If the anybody type is checked, we force the tourist switch to be turned on
            // and show the visitor privilege views.
            activity.touristSwitch.setSwitchStatus(true);

            activity.visitorPrivLayout.setVisibility(View.VISIBLE);
            activity.imageMargin.setVisibility(View.VISIBLE);
        } else if (id == activity.linkmanRadio.getId()) {
            activity.accessPriv = 1;
            // The linkman, attention and fallback branches leave the tourist switch in its last
            // position; only the anybody branch changes it.
            activity.visitorPrivLayout.setVisibility(View.GONE);
            activity.imageMargin.setVisibility(View.GONE);
        } else if (id == activity.attentionRadio.getId()) {
            activity.accessPriv = 2;
            activity.visitorPrivLayout.setVisibility(View.GONE);
            activity.imageMargin.setVisibility(View.GONE);
        } else {
            // An unknown id gets the same accessPriv as anybody but hides the visitor views
            // instead of showing them.
            activity.accessPriv = 0;
            activity.visitorPrivLayout.setVisibility(View.GONE);
            activity.imageMargin.setVisibility(View.GONE);
        }
    }
}
