/*
 * Turns result codes posted to LinkmanGroupCreator's handler into UI. Codes 0, 1, 3 and 4 each
 * show a toast, while 2 installs the returned group list and opens management of the newly created
 * group.
 */
package com.vv51.mvbox.society.linkman;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class GroupCreateMessageCallback implements Handler.Callback {
    final LinkmanGroupCreator owner;

    GroupCreateMessageCallback(LinkmanGroupCreator creator) {
        owner = creator;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.group_name_repeat), Toast.LENGTH_SHORT);
                break;

            case 1:
                ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.group_number_already_full), Toast.LENGTH_SHORT);
                break;

            case 2:
                // applyGroupList reads the list from message.obj, replaces the shared groups with
                // it and notifies the listener.
                owner.applyGroupList(message);
                String newGroupName = owner.newGroup.getTitle();

                // The new group is found by its trimmed title in the list just applied, and
                // openGroupManagement opens it only when the creator is manageable.
                owner.findGroupIndex(newGroupName);
                owner.openGroupManagement(owner.activity, owner.selectedGroupIndex);
                break;
            case 3:
                ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.http_none_error), Toast.LENGTH_SHORT);
                break;

            case 4:
                ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.group_create_failed), Toast.LENGTH_SHORT);
                break;
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }
}
