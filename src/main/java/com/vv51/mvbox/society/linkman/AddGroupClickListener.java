/*
 * Handles a tap on the add-new-group view. It rebuilds the fragment's groupData as new
 * CareGroupInfo entries that carry only the titles from groupList. It then starts a
 * LinkmanGroupCreator over that list, using the fragment's dataCallback.
 */
package com.vv51.mvbox.society.linkman;

import android.view.View;

import com.vv51.mvbox.module.GroupInfo;
import com.vv51.mvbox.module.CareGroupInfo;

import net.m618070.k70e43.R;

class AddGroupClickListener implements View.OnClickListener {
    final LinkmanFragment f;

    AddGroupClickListener(LinkmanFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.tv_add_new_group: {
                // groupData is cleared first so that repeated taps do not stack duplicate titles.
                this.f.groupData.clear();
                int i = 0;

                while (i < this.f.groupList.size()) {
                    CareGroupInfo groupInfo = new CareGroupInfo();
                    groupInfo.setTitle(((GroupInfo) this.f.groupList.get(i)).getTitle());
                    this.f.groupData.add(groupInfo);
                    ++i;
                }
                // dialogHolder[0] is the dialog activity that DialogActivityAttachListener stores,
                // so this tap relies on that step having run.
                new LinkmanGroupCreator(this.f.dialogHolder[0], this.f.groupData, this.f.dataCallback, false).start(this.f.dataCallback);
            }
        }
    }
}
