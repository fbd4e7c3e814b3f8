/*
 * Handler that applies the results of praise requests and of the share permission check to
 * MySpaceAdapter rows. It runs on the thread whose Looper it was created on, because the
 * no-argument constructor binds to the creating thread. Messages 0 to 3 concern share praises and
 * 4 to 7 concern work praises; in each, obj is the praise view and arg2 is the praise action
 * passed to the icon and count updates. Message 8 carries UserPrivilegeFlags from
 * ShareStateCallback, and message 10 re-enables a view.
 */
package com.vv51.mvbox.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.module.UserPrivilegeFlags;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class WorksMessageHandler extends Handler {
    final MySpaceAdapter adapter;

    WorksMessageHandler(final MySpaceAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        // arg1 is read for every message, but only case 3 uses it.
        int status = msg.arg1;

        // Codes that are not listed, such as 9, are ignored.
        switch (msg.what) {
            // On success, both the icon and the visible count follow the praise action in arg2.
            case 0:
                this.adapter.updateSharePraiseIcon((View) msg.obj,
                                                      msg.arg2);
                this.adapter.updateSharePraiseCount((View) msg.obj,
                                                       msg.arg2);
                return;
            // No permission: a toast is shown and the icon is updated from arg2, while the count
            // is left unchanged.
            case 1:
                ToastUtils.showToast(this.adapter.activity,
                                     this.adapter.activity.getString(R.string.no_permission_operation), Toast.LENGTH_LONG);
                this.adapter.updateSharePraiseIcon((View) msg.obj,
                                                      msg.arg2);
                return;
            // Cases 2 and 6 differ from cases 1 and 5 only in the toast text.
            case 2:
                ToastUtils.showToast(this.adapter.activity,
                                     this.adapter.activity.getString(R.string.http_none_error), Toast.LENGTH_LONG);
                this.adapter.updateSharePraiseIcon((View) msg.obj,
                                                      msg.arg2);
                return;
            // The network failure toast for a share praise appears only when arg1 is 1. For
            // example, arg1 0 updates the icon without a toast, whereas the work praise
            // counterpart, case 7, always shows the toast.
            case 3:
                if (status == 1) {
                    ToastUtils.showToast(this.adapter.activity,
                                         this.adapter.activity.getString(R.string.http_network_failure), Toast.LENGTH_LONG);
                }
                this.adapter.updateSharePraiseIcon((View) msg.obj,
                                                      msg.arg2);
                return;
            // The work praise cases mirror cases 0 to 3 but call the work icon and count updates.
            case 4:
                this.adapter.updateWorkPraiseIcon((View) msg.obj,
                                                   msg.arg2);
                this.adapter.updateWorkPraiseCount((View) msg.obj,
                                                  msg.arg2);
                return;
            case 5:
                ToastUtils.showToast(this.adapter.activity,
                                     this.adapter.activity.getString(R.string.no_permission_operation), Toast.LENGTH_LONG);
                this.adapter.updateWorkPraiseIcon((View) msg.obj,
                                                   msg.arg2);
                return;
            case 6:
                ToastUtils.showToast(this.adapter.activity,
                                     this.adapter.activity.getString(R.string.http_none_error), Toast.LENGTH_LONG);
                this.adapter.updateWorkPraiseIcon((View) msg.obj,
                                                   msg.arg2);
                return;
            case 7:
                ToastUtils.showToast(this.adapter.activity,
                                     this.adapter.activity.getString(R.string.http_network_failure), Toast.LENGTH_LONG);
                this.adapter.updateWorkPraiseIcon((View) msg.obj,
                                                   msg.arg2);
                return;
            case 8:
                // result of the share permission check
                UserPrivilegeFlags privilegeFlags = (UserPrivilegeFlags) msg.obj;
                // A null flags object does nothing. Otherwise canShare decides between shareToUser
                // and a no-permission toast.
                if (privilegeFlags != null) {
                    boolean canShare = privilegeFlags
                                    .canShare();
                    this.adapter.log.info("bCanShare ---> " + canShare);
                    if (canShare) {
                        this.adapter.shareToUser();
                    } else {
                        ToastUtils.showToast(this.adapter.activity,
                                             this.adapter.activity.getString(R.string.no_permission_operation), Toast.LENGTH_LONG);
                    }
                }
                return;
            // Re-enables the view carried in obj. Praise clicks in WorkActionClickListener disable
            // their view.
            case 10:
                ((View) msg.obj).setEnabled(true);
              return;
        }
    }
}
