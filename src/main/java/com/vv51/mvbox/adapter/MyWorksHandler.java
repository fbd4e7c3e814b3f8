/*
 * Runs on the adapter's handler and turns the adapter's messages into UI actions: toasts, praise
 * icon and count updates, re-enabling a button, sharing, or opening MyWorksInfoActivity. Before
 * the switch, every message logs an open-works event and builds the MyWorksInfoActivity intent
 * from works and songList at adapter.currentPosition. That index must therefore be valid whenever
 * any message arrives, even one that only shows a toast. Praise messages carry the tapped view in
 * obj and a type in arg2.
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

import net.m618070.k70e43.R;

class MyWorksHandler extends Handler {
    final MyWorksAdapter adapter;

    MyWorksHandler(MyWorksAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message message) {
        adapter.statManager.logExtra(EntranceTag.getValue(), StatEvents.OPEN_WORKS_INFO, StatFromType.MY_WORKS);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("WorksInfo", adapter.works.get(adapter.currentPosition));
        bundle.putInt("position", adapter.currentPosition);
        bundle.putBoolean("update", true);
        bundle.putBundle("currentSong", adapter.songList.get(adapter.currentPosition).getOnlineSong().toBundle());
        intent.putExtras(bundle);
        intent.setClass(adapter.context, MyWorksInfoActivity.class);
        switch(message.what) {
        case MyWorksAdapter.Const.SHOW_SHARE:
            // SHOW_SHARE carries UserPrivilegeFlags in obj; when that is null, the handler returns
            // and does nothing more.
            UserPrivilegeFlags privilegeFlags = (UserPrivilegeFlags) message.obj;
            if (privilegeFlags == null) {
                return;
            }
            if (privilegeFlags.canShare()) {
                adapter.shareWork();
            } else {
                ToastUtils.showToast(adapter.context, adapter.context.getString(R.string.no_permission_operation), Toast.LENGTH_LONG);
            }
            break;
        // arg2 holds the type that was sent, so the icon and the count both move to the new state.
        case MyWorksAdapter.Const.CHANGE_PRAISE_TIMES:
            adapter.updatePraiseState((View) message.obj, message.arg2);
            adapter.updatePraiseCount((View) message.obj, message.arg2);
            break;
        // The failure cases pass the flipped type in arg2, so updatePraiseState restores the icon
        // and the count stays unchanged.
        case MyWorksAdapter.Const.PRAISE_FAILED:
            ToastUtils.showToast(adapter.context, adapter.context.getString(R.string.http_none_error), Toast.LENGTH_LONG);
            adapter.updatePraiseState((View) message.obj, message.arg2);
            break;
        case MyWorksAdapter.Const.NO_PERMISSION_OPERATION:
            ToastUtils.showToast(adapter.context, adapter.context.getString(R.string.no_permission_operation), Toast.LENGTH_LONG);
            adapter.updatePraiseState((View) message.obj, message.arg2);
            break;
        case MyWorksAdapter.Const.NETWORK_NOT_AVAILABLE:
            ToastUtils.showToast(adapter.context, adapter.context.getString(R.string.http_network_failure), Toast.LENGTH_LONG);
            adapter.updatePraiseState((View) message.obj, message.arg2);
            break;
        // obj must be a View; handlePraiseResponse sends this message to re-enable the praise
        // button.
        case MyWorksAdapter.Const.WorksInfoFromIntent.REFRESH_BUTTON_STATE:
            adapter.logger.info("Const.WorksInfoFromIntent.REFRESH_BUTTON_STATE");
            ((View) message.obj).setEnabled(true);
            break;
        // 0, 1 and 2 open the details screen with request code 2001, as openWorksInfo does, but
        // they take the row from currentPosition rather than from an explicit index.
        case MyWorksAdapter.Const.WorksInfoFromIntent.PRAISE_BUTTON:
            intent.putExtra("from", MyWorksAdapter.Const.WorksInfoFromIntent.PRAISE_BUTTON);
            ((BaseFragmentActivity) adapter.context).startActivityForResult(intent, 2001);
            break;
        case MyWorksAdapter.Const.WorksInfoFromIntent.COMMENT_BUTTON:
            intent.putExtra("from", MyWorksAdapter.Const.WorksInfoFromIntent.COMMENT_BUTTON);
            ((BaseFragmentActivity) adapter.context).startActivityForResult(intent, 2001);
            break;
        case MyWorksAdapter.Const.WorksInfoFromIntent.REPRODUCED_BUTTON:
            intent.putExtra("from", MyWorksAdapter.Const.WorksInfoFromIntent.REPRODUCED_BUTTON);
            ((BaseFragmentActivity) adapter.context).startActivityForResult(intent, 2001);
        }
    }
}
