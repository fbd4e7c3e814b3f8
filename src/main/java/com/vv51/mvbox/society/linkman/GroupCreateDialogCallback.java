/*
 * Handles the two buttons of the create-group dialog, hiding the soft keyboard first in both
 * cases. Cancel closes the dialog activity. Confirm checks the typed name against
 * LinkmanGroupCreator's state and, only when every check passes, fills owner.newGroup, asks the
 * creator to create it remotely and closes the dialog.
 */
package com.vv51.mvbox.society.linkman;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class GroupCreateDialogCallback implements ViewActivityListener {
    final LinkmanGroupCreator owner;
    final EditText nameInput;

    GroupCreateDialogCallback(LinkmanGroupCreator creator, EditText input) {
        owner = creator;
        nameInput = input;
    }

    @Override
    public void onViewClick(View view, BaseFragmentActivity activity) {
        switch (view.getId()) {
            case R.id.rl_cancel:
                ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
                activity.finish();
                break;

            case R.id.rl_confirm:
                ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
                String newGroupName = nameInput.getText().toString();
                // Updates owner.selectedGroupIndex by an exact, case-sensitive match of the
                // untrimmed name against existing group titles; the duplicate check below reads
                // it.
                owner.findGroupIndex(newGroupName);
                // Checks run in order: network, blank name, then duplicate name. The first failure
                // shows a toast and leaves the dialog open, so the user can edit and confirm
                // again.
                if (!owner.networkChecker.isConnected()) {
                    ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.ui_show_send_msg_network_not_ok), Toast.LENGTH_SHORT);
                } else if (newGroupName.trim().isEmpty()) {
                    ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.group_name_is_empty), Toast.LENGTH_SHORT);
                } else if (owner.selectedGroupIndex != -1) {
                    ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.group_name_repeat), Toast.LENGTH_SHORT);
                } else {
                    // The stored title is trimmed, e.g. "  Band " becomes "Band"; the owner is the
                    // logged-in account's getVvNum value.
                    owner.newGroup.setTitle(newGroupName.trim());
                    owner.newGroup.setOwner(owner.loginManager.getAccountModule().getVvNum());
                    owner.createGroupRemote(owner.newGroup);
                    // The dialog closes right after the request is sent; the result arrives later
                    // through the creator's handler.
                    activity.finish();
                }
                break;
        }
    }
}
