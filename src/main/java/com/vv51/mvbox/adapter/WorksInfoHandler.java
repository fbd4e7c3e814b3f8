/*
 * Turns the numbered messages from MyWorksListAdapter and its callbacks into UI work on the looper
 * of the thread that created it: opening the works info screen, updating a row's praise icon and
 * count, showing error toasts, sharing, or re-enabling the praise button. Every message first logs
 * a statistics event and builds the info-screen intent from the work at adapter.position. That
 * index must therefore be valid in both works and songList whenever any message arrives.
 */
package com.vv51.mvbox.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.analytics.StatFromType;
import com.vv51.mvbox.module.UserPrivilegeFlags;
import com.vv51.mvbox.my.MyWorksInfoActivity;
import com.vv51.mvbox.util.ToastUtils;

import java.io.Serializable;

import net.m618070.k70e43.R;

class WorksInfoHandler extends Handler {

    final MyWorksListAdapter adapter;

    WorksInfoHandler(MyWorksListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent;
        adapter.activityService.logExtra(EntranceTag.getValue(), StatEvents.OPEN_WORKS_INFO, StatFromType.MY_WORKS);

        intent = new Intent();
        Bundle bundle = new Bundle();

        bundle.putSerializable("WorksInfo", (Serializable) adapter.works.get(adapter.position));
        bundle.putInt("position", adapter.position);
        bundle.putBoolean("update", true);
        // currentSong comes from songList at the same index, so songList must still be aligned
        // with works here.
        bundle.putBundle("currentSong", adapter.songList.get(adapter.position).getOnlineSong().toBundle());
        intent.putExtras(bundle);
        intent.setClass(adapter.context, MyWorksInfoActivity.class);
        switch (msg.what) {
            // 0-2: open the works info page, passing the entry it was opened from
            case 0:
                intent.putExtra("from", 0);
                ((BaseFragmentActivity) adapter.context).startActivityForResult(intent, 2001);
                break;
            case 1:
                intent.putExtra("from", 1);
                ((BaseFragmentActivity) adapter.context).startActivityForResult(intent, 2001);
                break;
            case 2:
                intent.putExtra("from", 2);
                ((BaseFragmentActivity) adapter.context).startActivityForResult(intent, 2001);
                break;
            // 4-7: outcome of a praise request
            case 4:
                // arg2 is the praise state before the request. With 0 the icon turns praised and
                // the count goes up by one; with 2 the icon turns plain and the count goes down by
                // one.
                adapter.refreshPraiseIcon((View)msg.obj, msg.arg2);
                adapter.refreshPraiseCount((View)msg.obj, msg.arg2);
                break;
            case 5:
                // Cases 5 to 7 receive the inverted state, so the icon is redrawn as it was before
                // the tap and the count stays unchanged. For example, praiseType 0 arrives as 2,
                // and the icon returns to plain with tag 0.
                ToastUtils.showToast(adapter.context, adapter.context.getString(R.string.no_permission_operation),
                        Toast.LENGTH_LONG);
                adapter.refreshPraiseIcon((View)msg.obj, msg.arg2);
                break;
            case 6:
                ToastUtils.showToast(adapter.context, adapter.context.getString(R.string.http_none_error),
                        Toast.LENGTH_LONG);
                adapter.refreshPraiseIcon((View)msg.obj, msg.arg2);
                break;
            case 7:
                ToastUtils.showToast(adapter.context, adapter.context.getString(R.string.http_network_failure),
                        Toast.LENGTH_LONG);
                adapter.refreshPraiseIcon((View)msg.obj, msg.arg2);
                break;
            // 8: user relation result, decides whether sharing is allowed
            case 8:
                // A null flags object is skipped; UserRelationCallback itself only posts non-null
                // flags.
                UserPrivilegeFlags flags = (UserPrivilegeFlags) msg.obj;
                if (flags != null) {
                    if (flags.canShare()) {
                        adapter.shareWorks();
                    } else {
                        ToastUtils.showToast(adapter.context,
                                adapter.context.getString(R.string.no_permission_operation),
                                Toast.LENGTH_LONG);
                    }
                }

                break;
            // 10: re-enable the praise button
            case 10:
                adapter.log.info("Const.WorksInfoFromIntent.REFRESH_BUTTON_STATE");
                ((View)msg.obj).setEnabled(true);
                break;
            // Any other code, such as 3 or 9, does nothing beyond the shared prelude above.
            default:
                break;
        }
    }
}
