/*
 * Handles taps in the member grid of the group management screen. Position 0 opens contact
 * selection and position 1 toggles manage mode. The cell right after the displayed members loads
 * more, and in manage mode any other cell removes that member. allMembers holds the whole group
 * and displayedMembers the shown leading part of it, and both must change together.
 */
package com.vv51.mvbox.society.linkman;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.selectcontracts.SelectContractsActivity;

class GroupMemberItemClickListener implements AdapterView.OnItemClickListener {
    final LinkmanGroupManagementActivity activity;

    GroupMemberItemClickListener(LinkmanGroupManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (position == 0) {
            if (activity.allMembers.size() == 0) {
                activity.memberAdapter.setManageMode(false);
            }
            // Selection starts from allMembers, so hidden members are included. An empty group
            // leaves manage mode before it opens.
            SelectContractsActivity.startForEdit(activity, activity.contractSelectListener, activity.allMembers);
        } else if (position == 1 && (activity.displayedMembers.size() > 0 || activity.memberAdapter.isManageMode())) {

            // 排除掉当没有成员时也可以进入删除模式
            if (activity.memberAdapter.isManageMode()) {
                activity.memberAdapter.setManageMode(false);
            } else {
                activity.memberAdapter.setManageMode(true);
            }
            activity.memberAdapter.notifyDataSetChanged();
        } else if (position == activity.displayedMembers.size() + 2
                && activity.displayedMembers.size() < activity.allMembers.size()) {

            // show up to 20 more members
            int i = activity.displayedMembers.size();
            // For example, with 20 of 45 shown, the loop adds indexes 20 to 39. The next tap adds
            // 40 to 44 and stops when i reaches allMembers.size().
            int end = i + 20;
            for (; i < end && activity.allMembers.size() >= i + 1; i++) {
                activity.displayedMembers.add(activity.allMembers.get(i));
            }
            activity.memberAdapter.notifyDataSetChanged();

        } else {
            if (activity.memberAdapter.isManageMode()) {

                // Member cells sit two positions after the two fixed cells, so position - 2 is the
                // index into displayedMembers. The member is removed from both lists.
                activity.allMembers.remove(activity.displayedMembers.get(position - 2));
                activity.displayedMembers.remove(activity.displayedMembers.get(position - 2));

                // The adapter's max count follows the new group size.
                activity.memberAdapter.setMaxCount(activity.allMembers.size());


                // A removal frees room for one hidden member. For example, with 20 of 25 shown,
                // removing one leaves 19 of 24, and allMembers[19] is appended so 20 show again.
                int index = activity.displayedMembers.size();
                if (activity.allMembers.size() > index) {
                    activity.memberAdapter.notifyDataSetChanged();
                    activity.displayedMembers.add(activity.allMembers.get(index));
                }

                activity.memberAdapter.notifyDataSetChanged();
                // The update message handlers reset this flag to false.
                activity.dataChanged = true;

            }
        }
    }

}
