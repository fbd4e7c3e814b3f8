/*
 * A handler callback that turns the activity's message codes into UI work. Code 1 shows the
 * http_none_error toast, 2 and 3 both go to handleGroupList, 4 refreshes the empty state, and 5
 * shows the delete_group_failed toast.
 */
package com.vv51.mvbox.society.linkman;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class GroupMessageCallback implements Handler.Callback {
    final LinkmanGroupActivity activity;

    GroupMessageCallback(LinkmanGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // ret stays false on every path, so the Handler also runs its own handleMessage for each
        // message.
        boolean ret = false;

        switch (msg.what) {
            case 1: {
                ToastUtils.showToast(this.activity, this.activity.getString(R.string.http_none_error), Toast.LENGTH_SHORT);
                break;
            }
            // The members listener sends 2 and the refresh listener sends 3; both carry the parsed
            // list in msg.obj.
            case 2:
            case 3: {
                this.activity.handleGroupList(msg);
                break;
            }
            case 4: {
                this.activity.refreshEmptyState();
                break;
            }
            case 5: {
                ToastUtils.showToast(this.activity, this.activity.getString(R.string.delete_group_failed), Toast.LENGTH_SHORT);
                break;
            }
            default:
                ret = false;
        }

        return ret;
    }
}
