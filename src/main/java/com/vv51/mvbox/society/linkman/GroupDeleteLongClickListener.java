/*
 * Turns a long press on a group row into a delete prompt by passing the row position to the
 * activity's showDeleteDialog.
 */
package com.vv51.mvbox.society.linkman;

import android.view.View;
import android.widget.AdapterView;

/**
 * Asks to delete the group at the pressed position.
 */
class GroupDeleteLongClickListener implements AdapterView.OnItemLongClickListener {
    final LinkmanGroupActivity activity;

    GroupDeleteLongClickListener(LinkmanGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
        this.activity.showDeleteDialog(pos);
        // Returning true consumes the long press.
        return true;
    }
}
