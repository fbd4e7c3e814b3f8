/*
 * When a group expands, collapses every other group, provided the list view reports the new one
 * expanded; expanding group 1 of three collapses groups 0 and 2.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final AudiencePanel owner;

    GroupExpandListener(AudiencePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        for (int i = 0; i < owner.adapter.getGroupCount(); ++i) {
            if (groupPosition != i) {
                if (owner.listView.isGroupExpanded(groupPosition))
                    owner.listView.collapseGroup(i);
            }

        }

    }
}
