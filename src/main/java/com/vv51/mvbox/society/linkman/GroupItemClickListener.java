/*
 * Opens group management for a tapped row, passing the activity as context along with the adapter
 * position.
 */
package com.vv51.mvbox.society.linkman;

import android.view.View;
import android.widget.AdapterView;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final LinkmanGroupActivity activity;

    GroupItemClickListener(LinkmanGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // pos is used as given, without the minus-one offset that the fragment's row listeners
        // apply.
        this.activity.openGroupManagement(this.activity, pos);
    }
}
