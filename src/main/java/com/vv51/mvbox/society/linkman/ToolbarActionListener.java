/*
 * Handles the buttons of the group-selection dialog activity. Cancel closes it. Confirm posts
 * message 9 so the fragment's handler gathers the checked states and sends the selected friends,
 * then closes. Add-new-group rebuilds groupData from groupList titles and starts a
 * LinkmanGroupCreator.
 */
package com.vv51.mvbox.society.linkman;

import android.os.Message;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.GroupInfo;
import com.vv51.mvbox.module.CareGroupInfo;
import com.vv51.mvbox.selfview.ViewActivityCallback;

import net.m618070.k70e43.R;

class ToolbarActionListener implements ViewActivityCallback {
    final LinkmanFragment f;

    ToolbarActionListener(LinkmanFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onViewClick(View view, BaseFragmentActivity activity) {
        int id = view.getId();

        switch (id) {
            case R.id.rl_cancel: {
                activity.finish();
                break;
            }
            case R.id.rl_confirm: {
                // The message is queued before finish, so the send runs later from the handler's
                // queue, after this click has returned.
                Message msg = this.f.handler.obtainMessage();
                msg.what = 9;
                this.f.handler.sendMessage(msg);
                activity.finish();
                break;
            }
            case R.id.tv_add_new_group: {
                // Only titles are copied, into new CareGroupInfo objects. Unlike the other two
                // buttons, this case leaves the dialog open.
                this.f.groupData.clear();
                int i = 0;

                while (i < this.f.groupList.size()) {
                    CareGroupInfo groupInfo = new CareGroupInfo();
                    groupInfo.setTitle(((GroupInfo) this.f.groupList.get(i)).getTitle());
                    this.f.groupData.add(groupInfo);
                    ++i;
                }
                new LinkmanGroupCreator(this.f.dialogHolder[0], this.f.groupData, this.f.dataCallback, false).start(this.f.dataCallback);
                break;
            }
        }
    }
}
