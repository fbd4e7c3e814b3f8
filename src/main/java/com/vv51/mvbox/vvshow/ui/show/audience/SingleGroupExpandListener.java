/*
 * When a group expands in the panel's queue list, walks every other group index and collapses it
 * while the expanded group reports as expanded, so at most one group stays open; reads the panel's
 * package-private adapter and listView.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.widget.ExpandableListView;

class SingleGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final MicSeqPanel owner;

    SingleGroupExpandListener(MicSeqPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        int count = owner.adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            if (groupPosition != i) {
                if (owner.listView.isGroupExpanded(groupPosition)) {
                    owner.listView.collapseGroup(i);
                }
            }
        }
    }

}
