/*
 * Turns uiHandler message codes into UI actions on the group management screen. These are toasts
 * for the failure codes, finishing the screen after an update, hiding loading, applying loaded
 * members and handling a load error. The response callbacks post these codes. Among the codes
 * here, only the two update codes and UPDATE_MEMBERS carry a list in msg.obj.
 */
package com.vv51.mvbox.society.linkman;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class GroupManagementMessageCallback implements Handler.Callback {
    final LinkmanGroupManagementActivity activity;

    public static final int GET_GROUP_FAILED = 0;
    public static final int UPDATE_GRGOUP_SUCCESS = 1;
    public static final int PULL_LINKMAN_GROUP_FAILED = 2;
    public static final int UPDATE_GRGOUP_FAILED = 3;
    public static final int OVER_MEMBER_NUMBER = 4;
    public static final int SHOW_LOADING = 5;
    public static final int UPDATE_MEMBERS = 6;
    public static final int DELETE_GROUP_FAILED = 7;
    public static final int HANDLE_LOADING_ERROR = 8;

    GroupManagementMessageCallback(LinkmanGroupManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {

            // Posted by the save reply for retCode 1056 and shown as the duplicate group name
            // toast.
            case GET_GROUP_FAILED:
                ToastUtils.showToast(activity, activity.getString(R.string.group_name_repeat), Toast.LENGTH_SHORT);
                break;

            case UPDATE_GRGOUP_SUCCESS:
            // The success code and the failure code both clear dataChanged before finishing, so
            // the screen closes with no pending changes marked.
            case UPDATE_GRGOUP_FAILED:
                activity.dataChanged = false;
                activity.finish();
                break;

            case PULL_LINKMAN_GROUP_FAILED:
                ToastUtils.showToast(activity, activity.getString(R.string.http_none_error), Toast.LENGTH_SHORT);
                break;

            case OVER_MEMBER_NUMBER:
                ToastUtils.showToast(activity, activity.getString(R.string.over_member_number), Toast.LENGTH_SHORT);
                break;

            case SHOW_LOADING:
                // Posted at the end of every save reply, failures included, so loading is hidden
                // whatever the outcome.
                activity.showLoading(false, 2);
                break;

            case UPDATE_MEMBERS:
                // msg carries the member list parsed by the load-members reply.
                activity.updateMembers(msg);
                break;

            case HANDLE_LOADING_ERROR:
                activity.updateContentVisibility();
                break;

            // 删除分组失败
            case DELETE_GROUP_FAILED:
                ToastUtils.showToast(activity, activity.getString(R.string.delete_group_failed), Toast.LENGTH_SHORT);
                break;

            default:
                break;
        }

        // Returning false lets the Handler also run its own handleMessage after this callback, as
        // Handler.Callback defines.
        return false;
    }

}
