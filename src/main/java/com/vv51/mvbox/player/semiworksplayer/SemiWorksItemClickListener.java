/*
 * Forwards list item taps to the controller as participant indexes, subtracting 2 from the list
 * position, so position 2 plays participant 0.
 */
package com.vv51.mvbox.player.semiworksplayer;

import android.view.View;
import android.widget.AdapterView;

class SemiWorksItemClickListener implements AdapterView.OnItemClickListener {

    final SemiWorksPlayerActivity activity;

    SemiWorksItemClickListener(SemiWorksPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.controller.playParticipant(position - 2);
    }
}
