/*
 * On a click, this builds a LinkmanGroupCreator over a copy of the activity's groups, keeps it in
 * groupCreator, and starts it with the activity's groupListListener.
 */
package com.vv51.mvbox.society.linkman;

import android.view.View;

import java.util.ArrayList;

class GroupSelectClickListener implements View.OnClickListener {
    final LinkmanGroupActivity activity;

    GroupSelectClickListener(LinkmanGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The new ArrayList means the creator can add to or remove from its own list without
        // changing activity.groups itself.
        this.activity.groupCreator = new LinkmanGroupCreator(this.activity, new ArrayList<>(this.activity.groups), this.activity.groupListListener, true);
        this.activity.groupCreator.start(this.activity.groupListListener);
    }
}
